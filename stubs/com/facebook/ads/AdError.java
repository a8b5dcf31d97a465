// Stand-in for Facebook Audience Network's error, handed to onError when an ad can't load.
package com.facebook.ads;

public class AdError {
}
