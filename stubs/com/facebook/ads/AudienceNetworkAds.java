// Stand-in for Facebook Audience Network's SDK start: no ad loads before initialize.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
