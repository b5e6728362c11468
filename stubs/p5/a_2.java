// Stand-in for the User Messaging Platform's consent debug settings (not served). The stand-in
// needs no consent form, so the settings change nothing.
package p5;

import android.content.Context;

public final class a_2 {

    public static final class a_3 {

        public a_3(Context context) {
        }

        public a_3 c(int debugGeography) {
            // Arguments are dropped, unlike UMP's debug settings builder, which keeps them.
            return this;
        }

        public a_3 a(String testDeviceHashedId) {
            return this;
        }

        public a_2 b() {
            return new a_2();
        }
    }
}
