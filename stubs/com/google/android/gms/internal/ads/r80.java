// Stand-in for the Mobile Ads SDK's crash reporter (not served, not rebuilt): it records each
// exception with its tag and logs it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class r80 {

    private static final r80 INSTANCE = new r80();

    private final List<String> reports = new ArrayList<>();

    public static r80 c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable error, String tag) {
        reports.add(tag + ": " + error.getMessage());
        Log.e("r80", tag, error);
    }

    public List<String> reports() {
        return reports;
    }
}
