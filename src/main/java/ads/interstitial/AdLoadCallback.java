/*
 * Callback for an interstitial load, given either the loaded ad or an error text.
 */
package ads.interstitial;

import com.google.android.gms.internal.ads.f10;

/**
 * Told how the load of an interstitial ended.
 */
public interface AdLoadCallback {

    void onAdLoaded(f10 ad);

    void onAdFailedToLoad(String error);

}
