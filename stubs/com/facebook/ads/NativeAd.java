// Stand-in for Facebook Audience Network's NativeAd. It never fills: every load reports "No fill"
// to the listener of its load config, posted to the main looper. A loaded ad would offer its
// headline and body.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {
    /** Loads asked for so far; tests read it. */
    public static int loadCount;

    /**
     * Ignores the context and placement id; the Audience Network ad requests its ad for that
     * placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onError("No fill"));
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    /** The load config and its own builder. */
    public static final class LoadAdConfig {
        private NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
