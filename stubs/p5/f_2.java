// Stand-in for the User Messaging Platform's entry point (not served): no consent form is ever
// required, so the form is dismissed at once without an error.
package p5;

import android.app.Activity;
import android.content.Context;

public final class f_2 {

    public interface OnDismissed {
        void a(e_2 error);
    }

    private static final c_2 INFO = new c_2();

    public static c_2 a(Context context) {
        return INFO;
    }

    public static void b(Activity activity, OnDismissed onDismissed) {
        // Calls back at once and shows nothing, whereas UMP may first display a consent form.
        onDismissed.a(null);
    }
}
