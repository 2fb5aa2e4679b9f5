// Stand-in for Facebook Audience Network's AdSettings: test devices mean nothing to an ad stand-in
// that never fills.
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
