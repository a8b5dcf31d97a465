// Stand-in for Facebook Audience Network's interstitial ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    /**
     * Unlike Audience Network, the stub ignores the context.
     */
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void closeAtOnce(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
