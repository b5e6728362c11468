// Stand-in for the Mobile Ads SDK's banner view (the SDK is not served and is not rebuilt): a
// plain view that keeps the request it was asked to load; with no ad server nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private Bundle request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(Bundle request) {
        this.request = request;
    }

    public boolean isLoading() {
        // Stays true for good once any request is stored, unlike the SDK's isLoading, which turns
        // false when loading ends.
        return request != null;
    }

    public void resume() {
    }
}
