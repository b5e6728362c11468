// Stand-in for the User Messaging Platform's consent information (not served): an update always
// succeeds with no consent form needed, after which ads may be requested.
package p5;

import android.app.Activity;

public final class c_2 {

    public interface OnSuccess {
        void a();
    }

    public interface OnFailure {
        void a(e_2 error);
    }

    private boolean updated;

    public void a(Activity activity, d_2 params, OnSuccess onSuccess, OnFailure onFailure) {
        // Ignores the activity and parameters and never calls onFailure, whereas UMP reports
        // errors through it.
        updated = true;
        onSuccess.a();
    }

    public boolean b() {
        return updated;
    }
}
