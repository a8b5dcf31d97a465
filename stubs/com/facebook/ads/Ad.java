// Stand-in for Facebook Audience Network's ad type, which the interstitial and rewarded video ads implement.
package com.facebook.ads;

public interface Ad {
}
