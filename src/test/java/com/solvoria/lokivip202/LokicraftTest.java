/*
 * Robolectric tests that drive the Lokicraft activity through its lifecycle and run its ad
 * rotation on virtual time by idling the paused main looper. The stub ad SDKs write a log line for
 * each shown ad under the tags UnityAds, FacebookAds and StartApp, so the tests count ads through
 * ShadowLog. They read the activity's private Facebook ad fields by reflection to check load,
 * expiry and destroy.
 */
package com.solvoria.lokivip202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LokicraftTest {
    /**
     * Building the controller constructs the activity but runs no lifecycle callback, so each test
     * calls setup before it idles or reads a field.
     */
    private final ActivityController<Lokicraft> controller = Robolectric.buildActivity(Lokicraft.class);
    /**
     * Placement ids that the Unity listener in launchRunsTheAdCycle hears start, in order.
     */
    private final List<String> unityStarts = new ArrayList<>();

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due on the way.
        // SystemClock.elapsedRealtime moves with it, which is what ages the stub Facebook ads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int shown(String network) {
        // Counts every entry kept under the tag since the test began, not just the new ones.
        return ShadowLog.getLogsForTag(network).size();
    }

    private static int shownAds() {
        return shown("UnityAds") + shown("FacebookAds") + shown("StartApp");
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws ReflectiveOperationException {
        Field field = Lokicraft.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(controller.get());
    }

    @Test
    public void launchRunsTheAdCycle() throws Exception {
        controller.setup();
        // The listener is registered after setup, so it records only the Unity ads that the idles
        // below let run.
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) {}
            public void onUnityAdsStart(String placementId) { unityStarts.add(placementId); }
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {}
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
        });
        assertTrue(controller.get().isResumed());
        assertTrue(this.<InterstitialAd>field("fbInterstitialAd").isAdLoaded());
        assertTrue(this.<RewardedVideoAd>field("rewardedVideoAd").isAdLoaded());

        idle(122_000); // one timer runs, though onCreate and onResume each start it
        // After 122 s exactly one ad in total has shown, and it is a Unity one; a second timer
        // would have doubled both counts.
        assertEquals(1, shownAds());
        assertEquals(1, unityStarts.size());
        assertTrue(List.of("video", "rewardedVideo").contains(unityStarts.get(0)));
        idle(120_000);
        // At 242 s the second step has shown the Facebook ad.
        assertEquals(1, shown("FacebookAds"));

        idle(240_000); // the third step and the next first step
        // At 482 s there are 4 ads: Unity, Facebook, the third step and another first step.
        assertEquals(4, shownAds());
    }

    private Dialog loadingDialog() {
        controller.setup();
        idle(200_000);
        // Polls in 100 ms steps, at most 400 of them (40 s more, 240 s in all), for the dialog
        // that comes before the Facebook step. It returns null if none appears, and the callers
        // then fail.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == null; i++) idle(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void loadingDialogShowsAroundAFacebookAd() {
        Dialog dialog = loadingDialog();
        assertTrue(dialog instanceof DialogLoading);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ProgressBar progress = dialog.findViewById(11);
        TextView text = (TextView) ((ViewGroup) progress.getParent()).getChildAt(1);
        assertEquals("Loading Ads...", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        // The Facebook ad shows within 1.2 s of the dialog first being seen, and the dialog is
        // gone 0.4 s after that.
        idle(1_200);
        assertEquals(1, shown("FacebookAds"));
        idle(400);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogLeftByAPauseIsGoneOnResume() {
        Dialog dialog = loadingDialog();
        // Pausing while the dialog is up and then resuming must leave the dialog closed.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pauseStopsTheAdsAndResumeStartsThemAgain() {
        controller.setup().pause();
        // Half an hour paused shows nothing, so pausing stops the timer instead of letting ads
        // queue.
        idle(1_800_000);
        assertEquals(0, shownAds());

        controller.resume();
        idle(245_000);
        // 245 s after resume gives the first two steps, so the cycle starts over as it does at
        // launch.
        assertEquals(2, shownAds());
    }

    @Test
    public void exitReleasesTheFacebookAds() throws Exception {
        controller.setup();
        InterstitialAd interstitial = field("fbInterstitialAd");
        RewardedVideoAd rewarded = field("rewardedVideoAd");
        controller.pause().stop().destroy();
        // The stub clears isAdLoaded only on destroy or on a load before SDK init, so false here
        // shows that teardown destroyed both ads.
        assertFalse(interstitial.isAdLoaded());
        assertFalse(rewarded.isAdLoaded());
    }

    @Test
    public void expiredFacebookAdIsLoadedAgainInsteadOfShown() throws Exception {
        controller.setup().pause();
        InterstitialAd interstitial = field("fbInterstitialAd");
        RewardedVideoAd rewarded = field("rewardedVideoAd");
        // 3,600,000 ms equals the stub's one-hour expiry, so both Facebook ads read as invalidated
        // when the activity resumes.
        idle(3_600_000);
        controller.resume();

        idle(240_000); // a Unity ad, then the expired Facebook ad's turn
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, shown("FacebookAds"));
        // A reload sets a fresh load time, so at least one of the ads no longer reads as
        // invalidated.
        assertTrue(!interstitial.isAdInvalidated() || !rewarded.isAdInvalidated());

        idle(240_000); // the timer goes on to the next first step
        // The cycle has gone on past the skipped Facebook step to at least a second Unity ad.
        assertTrue(shown("UnityAds") >= 2);
    }
}
