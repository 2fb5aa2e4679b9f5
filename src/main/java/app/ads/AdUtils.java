/*
 * Static helpers with no state of their own: screen width, a short toast, two alert dialog forms,
 * a store-page launcher, and a purchase result kept in the app preferences. showResult writes the
 * result string under purchase_result and isAdFree reads it back, so ads count as removed only
 * once a stored value equals Success. Before showResult has ever run, isAdFree is false.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

/**
 * Screen, message and store helpers, and the ad-free flag that the purchase helper records.
 */
public class AdUtils {
    public static final String PUSH_UP_PACKAGE_NAME = "com.example.pushup";

    /**
     * Gives physical pixels, not dp, taken from the context's current resources, so the value
     * follows the orientation those resources were loaded in.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The button runs the action; cancel only closes the dialog.
     */
    public static void showDialog(Context context, String title, String message, String button, Runnable action) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Records what IAPLocalHelper found: "Success" or "failed".
     */
    public static void showResult(Context context, String result) {
        AppUtils.getPreferences(context).edit().putString("purchase_result", result).apply();
    }

    public static boolean isAdFree(Context context) {
        // The constant is on the left, so a stored null cannot throw, and the empty default gives
        // false. The match is exact and case-sensitive: "failed" and "success" both leave ads on.
        return "Success".equals(AppUtils.getPreferences(context).getString("purchase_result", ""));
    }

    /**
     * Opens the package's store page in the Play Store app, or in a browser when there is none.
     */
    public static void launchOtherApp(Context context, String packageName) {
        try {
            // Only a store app handles the market: scheme, and startActivity throws
            // ActivityNotFoundException when none is installed. The web call in the catch has no
            // guard of its own, so if no browser is found either, that exception reaches the
            // caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
