// Stand-in for the User Messaging Platform's form error (not served).
package p5;

/**
 * Carries no code or message, unlike UMP's FormError.
 */
public final class e_2 {
}
