// Stand-in for StartApp's ad type, which StartAppAd extends.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
