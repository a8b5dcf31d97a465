// Stand-in for Facebook Audience Network's rewarded video ad.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    /**
     * Unlike Audience Network, the stub ignores the context.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void closeAtOnce(RewardedVideoAdListener listener) {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
