/*
 * Static wrappers over AppOpsManager that do not throw when the service is missing. The note and
 * check calls answer MODE_IGNORED when getSystemService gives null, which callers read as not
 * allowed. permissionToOp turns a permission name into the op string that the other calls take, or
 * null. The nested classes only group calls and hold no state.
 */
package appops;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op checks by API level. Results are AppOpsManager modes: 0 allowed, others not.
 */
public final class AppOpsHelper {
    /**
     * Notes the op for packageName as a proxy of this app. No AppOpsManager counts as ignored.
     */
    public static int noteProxyOpNoThrow(Context context, String op, String packageName) {
        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        // Records the use under this app's identity on behalf of packageName. The NoThrow form
        // reports a denial as a returned mode instead of a SecurityException.
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }

    public static final class Api23Impl {
        /**
         * The app op guarding the permission, or null when none does.
         */
        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static final class Api29Impl {
        public static AppOpsManager getSystemService(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /**
         * The op's mode for uid and packageName. No AppOpsManager counts as ignored.
         */
        public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            if (appOpsManager == null) {
                return AppOpsManager.MODE_IGNORED;
            }
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
