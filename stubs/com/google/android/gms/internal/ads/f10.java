// Stand-in for the Mobile Ads SDK's interstitial loader (not served, not rebuilt). There is no ad
// server, so every load it accepts fails; what its caller can get wrong is refused with an
// IllegalStateException, as the SDK does.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ads.interstitial.AdLoadCallback;

public final class f10 {

    private final Context context;
    private final String adUnitId;

    public f10(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void f(Bundle request, AdLoadCallback callback) {
        if (context == null || adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID and the context must be set.");
        }
        if (request == null || callback == null) {
            throw new IllegalStateException("The request and the callback must be set.");
        }
        callback.onAdFailedToLoad("No ad server for " + adUnitId);
    }

    /**
     * Shows nothing; a loaded interstitial in the SDK would open a full-screen ad over the
     * activity.
     */
    public void show(Activity activity) {
    }
}
