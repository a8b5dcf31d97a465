// Stand-in for Facebook Audience Network's full-screen ad: the load, expiry, show and destroy that the
// interstitial and rewarded video ads share. No ad service is reached; a shown ad is a log line.
package com.facebook.ads;

import android.os.SystemClock;
import android.util.Log;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private static final long EXPIRY_MS = 60 * 60 * 1000;
    private final String placementId;
    L listener;
    private long loadedAt = -1;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!AudienceNetworkAds.initialized) {
            loadedAt = -1;
            if (listener != null) listener.onError(this, new AdError());
            return;
        }
        loadedAt = SystemClock.elapsedRealtime();
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loadedAt >= 0;
    }

    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt >= EXPIRY_MS;
    }

    public void show() {
        if (!isAdLoaded()) return;
        Log.i("FacebookAds", "shown " + placementId);
        if (listener != null) closeAtOnce(listener);
    }

    /** Tells the listener the ad was displayed and that the player closed it at once. */
    abstract void closeAtOnce(L listener);

    public void destroy() {
        loadedAt = -1;
        listener = null;
    }
}
