/*
 * Runnable holding a context, an ad unit ID, a request provider and a callback. When run, it
 * builds an f10 for the context and unit and hands it the request data and callback.
 */
package ads.interstitial;

import android.content.Context;

import com.google.android.gms.internal.ads.f10;
import com.google.android.gms.internal.ads.r80;

import request.AdInfoProvider;

public final class LoadAdTask implements Runnable {

    public final Context context;

    public final String adUnitId;

    public final AdInfoProvider adRequest;

    public final AdLoadCallback callback;

    public LoadAdTask(Context context, String adUnitId, AdInfoProvider adRequest,
            AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            f10 ad = new f10(context, adUnitId);
            // An IllegalStateException thrown here is caught and passed to r80 with the tag
            // "InterstitialAd.load", so run does not propagate it.
            ad.f(adRequest.getRequestData(), callback);
        } catch (IllegalStateException e) {
            r80.c(context).a(e, "InterstitialAd.load");
        }
    }

}
