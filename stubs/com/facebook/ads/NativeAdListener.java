// Stand-in for Facebook Audience Network's NativeAdListener: told when the native ad loaded or
// could not be loaded.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded();

    void onError(String message);
}
