// Stand-in for StartApp's SDK start: no ad is displayed before init.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static boolean initialized;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        initialized = true;
    }
}
