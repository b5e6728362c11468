// Stand-in for the Mobile Ads SDK's entry point (not served, not rebuilt): `a` starts the SDK,
// which here only counts its starts.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static int starts;

    public static void a(Context context) {
        starts++;
    }

    /**
     * A test-only counter; the public MobileAds class has no such method.
     */
    public static int starts() {
        return starts;
    }
}
