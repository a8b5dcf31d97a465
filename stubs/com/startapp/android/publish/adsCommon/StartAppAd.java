// Stand-in for StartApp's full-screen ad. No ad service is reached and no splash is shown; a shown ad is a
// log line, and the listener hears it displayed and hidden at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void showAd(AdDisplayListener listener) {
        if (!StartAppSDK.initialized) {
            listener.adNotDisplayed(this);
            return;
        }
        Log.i("StartApp", "shown automatic");
        listener.adDisplayed(this);
        listener.adHidden(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
