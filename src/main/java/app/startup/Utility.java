/*
 * Static share and rate helpers that work from whatever activity or context the caller passes; the
 * class cannot be instantiated. share builds a plain-text send intent from the app name and the
 * package's store page and lets the user pick a target. rateUs hands this package's name to
 * AdUtils.launchOtherApp.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvomex.absworkout.R;

import app.ads.AdUtils;

/**
 * The app's own share and rate actions, used by the slide menu and the rating prompt.
 */
public final class Utility {
    private Utility() {
    }

    /**
     * Shares a link to this app's store page through the system chooser.
     */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Opens this app's own store page, where the user can rate it.
     */
    public static void rateUs(Context context) {
        AdUtils.launchOtherApp(context, context.getPackageName());
    }
}
