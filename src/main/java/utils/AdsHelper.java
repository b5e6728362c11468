/*
 * Wraps the ads library for the activities. loadBanner and resumeAds work on one banner view,
 * while loadInterstitial and showAd share the static interstitial field, so an interstitial shows
 * only after a load has stored it. initSdk calls MobileAds.a and then runs its callback at once.
 * showAd and initSdk call their callback on every path, and loadInterstitial calls it on both load
 * and failure, so a caller that chains its next step through onComplete goes on whether or not an
 * ad exists.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garreza.health.tipsjg.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.f10;

import ads.interstitial.AdLoadCallback;
import ads.interstitial.LoadAdTask;
import request.AdInfoProvider;

/**
 * Banner and interstitial ads of the Mobile Ads SDK.
 */
public class AdsHelper {

    public interface Callback {
        void onComplete();
    }

    /**
     * Created by the first getInstance call and then reused; the context argument is never read.
     */
    private static AdsHelper instance;
    private static f10 interstitial;

    public static AdsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    public void loadBanner(AdView adView) {
        if (adView != null) {
            // Each request wraps a new empty Bundle, so no extras carry over from one banner load
            // to the next.
            adView.loadAd(new AdInfoProvider(new Bundle()).getRequestData());
        }
    }

    public static void resumeAds(Activity activity) {
        AdView adView = activity.findViewById(R.id.adsView);
        if (adView != null) {
            adView.resume();
        }
    }

    public static void initSdk(Activity activity, Callback callback) {
        MobileAds.a(activity);
        callback.onComplete();
    }

    /**
     * Keeps the interstitial once it has loaded; the callback hears when the load has ended.
     */
    public static void loadInterstitial(Activity activity, Callback callback) {
        new LoadAdTask(activity, activity.getString(R.string.interstitial_ad_unit_id),
                new AdInfoProvider(new Bundle()), new AdLoadCallback() {
            @Override
            public void onAdLoaded(f10 ad) {
                interstitial = ad;
                callback.onComplete();
            }

            @Override
            public void onAdFailedToLoad(String error) {
                interstitial = null;
                callback.onComplete();
            }
        }).run();
    }

    /**
     * Shows the loaded interstitial once; the callback runs after it, or at once when none is
     * loaded.
     */
    public static void showAd(Activity activity, Callback callback) {
        if (interstitial != null) {
            interstitial.show(activity);
            // Cleared after one show, so a second showAd call goes straight to the callback until
            // another load succeeds.
            interstitial = null;
        }
        callback.onComplete();
    }
}
