/*
 * Extends the game's main activity to start three ad networks and show a full-screen ad roughly
 * every 100 to 120 seconds while the activity is resumed. onCreate sets up the SDKs, preloads a
 * Facebook interstitial and rewarded video, and starts a self-rescheduling timer on a shared
 * Handler; each tick advances count through 1, 2 and 3 to choose which network to try. Facebook
 * ads are wrapped by showDia and hideDia, which put up a "Loading Ads..." dialog before the ad and
 * take it down later. onPause clears every pending Handler task and onResume restarts the timer,
 * so ticks only run while resumed.
 */
package com.solvoria.lokivip202;

import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.bench.Benchmark;
import com.mojang.minecraftpe.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class Lokicraft extends MainActivity {
    private InterstitialAd fbInterstitialAd;
    private Handler handler;
    private StartAppAd startAppAd;
    /**
     * Position in the three-step rotation; it is incremented before each ad decision and reset to
     * 0 on the third, so its values run 1, 2, 3, 1 and so on.
     */
    int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every SDK call shares one try block, so an exception stops the remaining setup and
        // leaves the later fields null.
        try {
            handler = new Handler();
            AudienceNetworkAds.initialize(this);
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);
            // The Unity listener ignores every callback; readiness is instead polled with isReady
            // at the moment an ad is due.
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsStart(String s) {
                }

                @Override
                public void onUnityAdsReady(String s) {
                }

                @Override
                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                }
            });
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            startAppAd = new StartAppAd(this);
            StartAppAd.disableSplash();
            fbInterstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            fbInterstitialAd.setAdListener(fbInterstitialListener);
            // Both Facebook ads start loading here so they can be ready by the time the timer
            // reaches their slot; a tick only shows one whose isAdLoaded is true.
            fbInterstitialAd.loadAd();
            rewardedVideoAd = new RewardedVideoAd(this, "YOUR_FB_REWARDED_PLACEMENT_ID");
            rewardedVideoAd.setAdListener(rewardedVideoListener);
            rewardedVideoAd.loadAd();
        } catch (Exception e) {
        }
        // Called outside the try block, so the timer starts even if ad setup failed.
        scheduleNextAd();
    }

    // Every 100-120 seconds reschedules itself, then shows an ad, cycling through three networks choices.
    private void scheduleNextAd() {
        // Posting through runOnUiThread keeps handler use on the main thread; when called from
        // onCreate or onResume, which already run there, the body executes at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // nextInt(20000) yields 0 to 19999, so the delay spans 100000 to 119999 ms; a
                    // draw of 7500 waits 107.5 seconds.
                    int delay = 100000 + new Random().nextInt(20000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rescheduling happens before any ad logic, so the early returns below
                            // end only this tick and never the chain.
                            scheduleNextAd();
                            count++;
                            // On the first tick a coin flip picks Unity's "rewardedVideo" or
                            // "video" placement; if that placement is not ready, a fresh StartApp
                            // ad is shown instead with a listener that ignores every event.
                            if (count == 1) {
                                if (new Random().nextBoolean()) {
                                    if (UnityAds.isReady("rewardedVideo")) {
                                        UnityAds.show(Lokicraft.this, "rewardedVideo");
                                    } else {
                                        new StartAppAd(Lokicraft.this).showAd(new AdDisplayListener() {
                                            @Override
                                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }

                                            @Override
                                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }

                                            @Override
                                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }

                                            @Override
                                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }
                                        });
                                    }
                                } else {
                                    if (UnityAds.isReady("video")) {
                                        UnityAds.show(Lokicraft.this, "video");
                                    } else {
                                        new StartAppAd(Lokicraft.this).showAd(new AdDisplayListener() {
                                            @Override
                                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }

                                            @Override
                                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }

                                            @Override
                                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }

                                            @Override
                                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            }
                                        });
                                    }
                                }
                            }
                            // Second tick: a coin flip picks the Facebook interstitial or rewarded
                            // video; a null or unloaded ad skips the tick, and a loaded but
                            // invalidated ad is reloaded and also skipped, so only a loaded, valid
                            // ad is shown.
                            if (count == 2) {
                                if (new Random().nextBoolean()) {
                                    if (fbInterstitialAd == null)
                                        return;
                                    if (fbInterstitialAd.isAdLoaded()) {
                                        if (fbInterstitialAd.isAdInvalidated()) {
                                            fbInterstitialAd.loadAd();
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                    // The loading dialog goes up at once, the interstitial appears
                                    // 1200 ms later, and the hideDia call at 4000 ms schedules
                                    // dismissal for about 4400 ms.
                                    showDia();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            fbInterstitialAd.show();
                                        }
                                    }, 1200);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideDia();
                                        }
                                    }, 4000);
                                } else {
                                    if (rewardedVideoAd == null)
                                        return;
                                    if (rewardedVideoAd.isAdLoaded()) {
                                        if (rewardedVideoAd.isAdInvalidated()) {
                                            rewardedVideoAd.loadAd();
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                    // Same sequence for the rewarded video, except that it is
                                    // shown after 1000 ms rather than 1200.
                                    showDia();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rewardedVideoAd.show();
                                        }
                                    }, 1000);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideDia();
                                        }
                                    }, 4000);
                                }
                            }
                            // Third tick resets count so the next tick counts as the first again;
                            // a coin flip either tries Unity's "video" placement with the Facebook
                            // interstitial as fallback, or goes straight to the interstitial, with
                            // the same readiness checks as the second tick.
                            if (count == 3) {
                                count = 0;
                                if (new Random().nextBoolean()) {
                                    if (UnityAds.isReady("video")) {
                                        UnityAds.show(Lokicraft.this, "video");
                                    } else {
                                        if (fbInterstitialAd == null)
                                            return;
                                        if (fbInterstitialAd.isAdLoaded()) {
                                            if (fbInterstitialAd.isAdInvalidated()) {
                                                fbInterstitialAd.loadAd();
                                                return;
                                            }
                                        } else {
                                            return;
                                        }
                                        showDia();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                fbInterstitialAd.show();
                                            }
                                        }, 1200);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideDia();
                                            }
                                        }, 4000);
                                    }
                                } else {
                                    if (fbInterstitialAd == null)
                                        return;
                                    if (fbInterstitialAd.isAdLoaded()) {
                                        if (fbInterstitialAd.isAdInvalidated()) {
                                            fbInterstitialAd.loadAd();
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                    showDia();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            fbInterstitialAd.show();
                                        }
                                    }, 1200);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideDia();
                                        }
                                    }, 4000);
                                }
                            }
                        }
                    }, delay);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Creates a new DialogLoading on each call and stores it in diLoading, replacing the previous
     * reference, so hideDia and onResume act only on the latest one. The transparent window
     * background leaves just the spinner and caption visible, and the non-cancelable setting keeps
     * Back from closing it.
     */
    private void showDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    diLoading = new DialogLoading(Lokicraft.this);
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    diLoading.setCancelable(false);
                    diLoading.show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Defers the dismissal a further 400 ms on the shared handler; if onPause clears the handler
     * before that runs, the dialog stays up until onResume dismisses it.
     */
    private void hideDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // StartApp is told about resume and pause through startAppAd only; the ads shown on
            // ticks use their own short-lived instances.
            if (startAppAd != null) {
                startAppAd.onResume();
            }
            if (handler == null) {
                handler = new Handler();
            }
            // Clears every pending tick, ad show and dismissal before starting a fresh timer, so
            // only one chain runs; because onResume also follows onCreate, the timer posted there
            // is replaced here.
            handler.removeCallbacksAndMessages(null);
            // Closes a dialog whose timed dismissal was cancelled by onPause.
            if (diLoading != null) {
                diLoading.dismiss();
            }
            scheduleNextAd();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Removing all callbacks stops the timer chain while paused, including any pending ad
            // show and dialog dismissal.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (startAppAd != null) {
                startAppAd.onPause();
            }
        } catch (Exception e) {
        }
    }

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Only the closed callback does anything: it calls hideDia, so the dialog is also dismissed
     * when the rewarded video closes, in addition to the timed hide.
     */
    RewardedVideoAdListener rewardedVideoListener = new RewardedVideoAdListener() {
        @Override
        @Benchmark
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        @Benchmark
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }

        @Override
        @Benchmark
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoClosed() {
            hideDia();
        }
    };
    /**
     * The interstitial listener likewise acts only on dismissal, calling hideDia; errors and load
     * events are ignored, and reloading happens only in the timer when an ad is found invalidated.
     */
    InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
        @Override
        @Benchmark
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        @Benchmark
        public void onAdLoaded(Ad ad) {
        }

        @Override
        @Benchmark
        public void onAdClicked(Ad ad) {
        }

        @Override
        @Benchmark
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            hideDia();
        }
    };

    /**
     * Latest loading dialog from showDia; it is null until the first Facebook ad is attempted,
     * which onResume checks before dismissing.
     */
    DialogLoading diLoading;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both Facebook ads are destroyed with the activity; only rewardedVideoAd is also set to
        // null, which makes the rewarded branch's null check return on any later tick.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
    }
}
