// Stand-in for the User Messaging Platform's consent request parameters (not served).
package p5;

public final class d_2 {

    public static final class a_2 {

        public a_2 b(p5.a_2 debugSettings) {
            // Dropped, unlike UMP's builder, which keeps them.
            return this;
        }

        public a_2 c(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
