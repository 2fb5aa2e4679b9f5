/*
 * Static helpers used across the app: color math and blending, copying an input hint from an
 * ancestor view, index and argument checks that throw with descriptive messages, a runtime
 * permission check that also consults app ops, Kotlin Result boxing, and asset, image, date,
 * fitness and animation helpers. Many methods read or write one key of the single private
 * SharedPreferences file returned by getPreferences, so the setter and getter for a key meet only
 * in that file. Setters use apply(), which updates memory at once and writes to disk in the
 * background. Getters carry their own defaults, so a key never written reads as that default. The
 * class keeps no fields of its own; the only shared state it touches is a per-thread scratch array
 * borrowed from ColorMath.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import androidx.appcompat.widget.WithHint;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AdUtils;
import appops.AppOpsHelper;

import com.garvomex.absworkout.R;
import com.garvomex.pushup.ui.MyApp;
import com.google.android.material.resources.MaterialAttributes;
import com.squareup.picasso.MemoryPolicy;

import format.MessageFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import support.ColorMath;
import support.StringFormat;

public class AppUtils {
    // Converts the sRGB color to CIE XYZ and treats it as light when its luminance (Y) exceeds 0.5.
    public static boolean isLightColor(int color) {
        // Color.TRANSPARENT is the int 0, so only that exact value is rejected up front; opaque
        // black still goes through the math and comes out dark, and alpha is otherwise ignored.
        if (color != Color.TRANSPARENT) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // Borrows a per-thread scratch array shared with ColorMath so repeated calls allocate
            // nothing; it is created on first use in each thread.
            ThreadLocal<double[]> tempDouble = ColorMath.TEMP_ARRAY;
            double[] result = tempDouble.get();
            if (result == null) {
                result = new double[3];
                tempDouble.set(result);
            }
            // Another user of the same thread-local could have stored an array of a different
            // length, which this guard rejects.
            if (result.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Each channel is linearized with the sRGB transfer curve: a straight segment below
            // 0.04045 and the 2.4 power above it. For mid gray 128, 0.502 becomes about 0.216.
            final double redNorm = red / 255.0;
            final double redLinear = redNorm < 0.04045 ? redNorm / 12.92 : Math.pow((redNorm + 0.055) / 1.055, 2.4);
            final double greenNorm = green / 255.0;
            final double greenLinear = greenNorm < 0.04045 ? greenNorm / 12.92 : Math.pow((greenNorm + 0.055) / 1.055, 2.4);
            final double blueNorm = blue / 255.0;
            final double blueLinear = blueNorm < 0.04045 ? blueNorm / 12.92 : Math.pow((blueNorm + 0.055) / 1.055, 2.4);
            // Rows of the sRGB-to-XYZ matrix, scaled to 0..100; only the Y row decides the result.
            result[0] = (blueLinear * 0.1805 + (greenLinear * 0.3576 + redLinear * 0.4124)) * 100.0;
            result[1] = (blueLinear * 0.0722 + (greenLinear * 0.7152 + redLinear * 0.2126)) * 100.0;
            result[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            // Example: white gives Y = 100, so 1.0 > 0.5 and it counts as light; mid gray 128
            // gives Y of about 21.6, so it counts as dark even though it sits halfway on the sRGB
            // scale.
            if (result[1] / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public static int blendColors(int color1, int color2, float ratio) {
        // The ratio scales only color2's alpha, and that overlay is composited over color1. With
        // opaque color2 and ratio 0.5, the overlay alpha is round(127.5) = 128, about an even mix;
        // ratio 0 leaves color1 as it is.
        int overlay = ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio));
        return ColorUtils.compositeColors(overlay, color1);
    }

    public static final void setLaunchCount(Context context, int count) {
        // Stores the count under the key "value" in the shared preferences file.
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("value", count);
        prefsEditor.apply();
    }

    public static InputConnection applyHintText(InputConnection delegate, EditorInfo info, View view) {
        // Nothing is changed when there is no connection or the editor already set a hint;
        // otherwise the hint comes from the nearest ancestor that implements WithHint.
        if (delegate == null || info.hintText != null) {
            return delegate;
        }
        ViewParent parent = view.getParent();
        // The walk ends at the first parent that is not a View, such as the hierarchy's root,
        // leaving hintText null if no WithHint ancestor was found. The EditorInfo is changed in
        // place, and the same connection is returned in every case.
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                info.hintText = ((WithHint) parent).getHint();
                return delegate;
            }
            parent = parent.getParent();
        }
        return delegate;
    }

    public static final List compactList(List list) {
        int size = list.size();
        // Zero- and one-element lists are swapped for immutable forms, Kotlin's EmptyList and a
        // singleton list. Larger lists come back as the same instance, so callers cannot count on
        // being able to modify the result.
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size == 1) {
            List singletonList = Collections.singletonList(list.get(0));
            Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
            return singletonList;
        }
        return list;
    }

    public static final void setWorkoutMode(Context context, String value) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Under Android's editor rules, putting a null string removes the key, after which
        // getWorkoutMode reads the empty default.
        prefsEditor.putString("workout_mode", value);
        prefsEditor.apply();
    }

    /**
     * Each weekday has its own boolean key, and the matching is...Reminder getter defaults that
     * day to off.
     */
    public static final void setFridayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("friday_reminder", value);
        prefsEditor.apply();
    }

    /**
     * Read back by isWeightStoredInKg, which defaults to true when the key was never written.
     */
    public static final void setWeightStoredInKg(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("weight_stored_in_kg", value);
        prefsEditor.apply();
    }

    public static final void setMondayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("monday_reminder", value);
        prefsEditor.apply();
    }

    public static final void setMusicOn(Context context, boolean value) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("music_on", value);
        prefsEditor.apply();
    }

    public static final void setSaturdayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("saturday_reminder", value);
        prefsEditor.apply();
    }

    public static final void setSoundOn(Context context, boolean value) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("sound_on", value);
        prefsEditor.apply();
    }

    public static final void setSundayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("sunday_reminder", value);
        prefsEditor.apply();
    }

    public static final void setThursdayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("thursday_reminder", value);
        prefsEditor.apply();
    }

    public static final void setTuesdayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("tuesday_reminder", value);
        prefsEditor.apply();
    }

    /**
     * Height is kept under three separate keys, this one plus feet and inch. Each setter writes
     * only its own key, and nothing here keeps the three in step.
     */
    public static final void setHeightValue(Context context, float value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat("height_value", value);
        prefsEditor.apply();
    }

    public static final void setHeightValueFeet(Context context, float value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat("height_value_feet", value);
        prefsEditor.apply();
    }

    public static final void setHeightValueInch(Context context, float value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat("height_value_inch", value);
        prefsEditor.apply();
    }

    public static final void setWeightValue(Context context, float value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat("weight_value", value);
        prefsEditor.apply();
    }

    public static final void setWednesdayReminder(Context context, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("wednesday_reminder", value);
        prefsEditor.apply();
    }

    public static int checkElementIndex(int index, int size) {
        // Valid element indexes run from 0 to size - 1. A negative index is reported first; only a
        // nonnegative index is then checked against a negative size, which raises
        // IllegalArgumentException rather than an index error. Example: index 3 with size 3 fails
        // with the less-than-size message.
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(StringFormat.concat("negative size: ", size));
            }
            message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = MessageFormatter.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // The range start..end must lie within 0..size, with start not after end. The message is
        // chosen in order: a bad start first, then a bad end, and only when both are in range does
        // it report end before start, as for start 4, end 2, size 5.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? MessageFormatter.format("end index (%s) must not be less than start index (%s)",
                    Integer.valueOf(end), Integer.valueOf(start))
                    : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index"));
        }
    }

    public static String badPositionIndex(int index, int size, String s) {
        // Returns a message rather than throwing for a bad index, so callers wrap it in their own
        // exception; only a negative size with a nonnegative index throws here. Example: index 7
        // with size 5 yields the greater-than-size message.
        if (index < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", s, index);
        }
        if (size >= 0) {
            return MessageFormatter.format("%s (%s) must not be greater than size (%s)", s, index, size);
        }
        throw new IllegalArgumentException(StringFormat.concat("negative size: ", size));
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkPermission(Context context, String permission) {
        // The identity checked is this process's own pid and uid.
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionResult = context.checkPermission(permission, pid, uid);
        // -1 is PackageManager.PERMISSION_DENIED from the platform check and is passed straight
        // through.
        if (permissionResult == -1) {
            return -1;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        String option = null;
        // App ops are consulted only from API 23. A permission with no matching op, or any earlier
        // API level, is decided by the first check alone.
        if (sdkVersion >= 23) {
            option = AppOpsHelper.Api23Impl.permissionToOp(permission);
        }
        if (option == null) {
            return 0;
        }
        // Without a package name, the first package registered for the uid is used instead; a uid
        // with no packages counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // uid was taken from Process.myUid() above, so the uid half of this test compares the
        // process with itself; the package half matters when the name came from the uid lookup.
        boolean isSameApp = Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(), packageName);
        if (isSameApp) {
            // On API 29 and later the op is checked without noting it: first for the calling uid,
            // then, only if that passes, for this uid under the context's op package name. Older
            // releases note a proxy op instead.
            if (sdkVersion >= 29) {
                AppOpsManager appOpsManager = AppOpsHelper.Api29Impl.getSystemService(context);
                permissionResult = AppOpsHelper.Api29Impl.checkOpNoThrow(appOpsManager, option, Binder.getCallingUid(), packageName);
                if (permissionResult == 0) {
                    permissionResult = AppOpsHelper.Api29Impl.checkOpNoThrow(appOpsManager, option, uid,
                            AppOpsHelper.Api29Impl.getOpPackageName(context));
                }
            } else {
                permissionResult = AppOpsHelper.noteProxyOpNoThrow(context, option, packageName);
            }
        } else {
            permissionResult = AppOpsHelper.noteProxyOpNoThrow(context, option, packageName);
        }
        // Any app-op result other than 0 (allowed), such as ignored or errored, maps to -2.
        return permissionResult == 0 ? 0 : -2;
    }

    public static final String getWorkoutMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = getPreferences(context);
        // A key never written returns the empty default, and the null test also turns a stored
        // null into "".
        String string = prefs.getString("workout_mode", "");
        return string == null ? "" : string;
    }

    public static int getColorOrDefault(Context context, int attr, int defaultValue) {
        // resolve returns null when the theme does not define the attribute, and then defaultValue
        // is used; otherwise data holds the resolved int, which for a color attribute is the color
        // itself.
        TypedValue resolvedValue = MaterialAttributes.resolve(context, attr);
        return resolvedValue != null ? resolvedValue.data : defaultValue;
    }

    public static int getColor(View view, int attr) {
        Context context = view.getContext();
        // Unlike getColorOrDefault, there is no fallback: the attribute goes to resolveOrThrow
        // along with the view's canonical class name.
        return MaterialAttributes.resolveOrThrow(context, attr, view.getClass().getCanonicalName());
    }

    public static int clamp(int value, int min, int max) {
        // min is tested first, so clamp(-3, 0, 10) is 0 and clamp(15, 0, 10) is 10; if min exceeds
        // max, a value below min still returns min.
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    public static final float getWeightValue(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = getPreferences(context);
        // Returns 0 when no weight was ever saved, the same as a stored 0.
        return prefs.getFloat("weight_value", 0.0f);
    }

    public static final boolean isWednesdayReminder(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("wednesday_reminder", false);
    }

    public static void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        // The owner lives in the view's keyed tag, so code reading that tag id from this view gets
        // it back; passing null clears it.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static final Object createFailure(Throwable exception) {
        // Kotlin's Result holds a success as the bare value and a failure as this wrapper, so the
        // returned Object stands for a failed Result.
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(Object result) {
        // Any other object is a success and is left alone; a Failure throws its stored exception
        // unchanged, even a checked one, through rethrow.
        if (result instanceof Result.Failure) {
            throw rethrow(((Result.Failure) result).exception);
        }
    }

    public static int checkPositionIndex(int index, int size) {
        // Position indexes may equal size, unlike element indexes: for size 3, index 3 passes here
        // but fails checkElementIndex.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
        return index;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkArgumentNonnegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkArgumentNonnegativeWithMessage(int value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    /**
     * Returning the reference lets a check and an assignment fit in one expression.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static final boolean isFridayReminder(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("friday_reminder", false);
    }

    public static final boolean isWeightStoredInKg(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Defaults to true, so weights count as kilograms until this flag is written.
        return prefs.getBoolean("weight_stored_in_kg", true);
    }

    public static final boolean isMondayReminder(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("monday_reminder", false);
    }

    public static final boolean isMusicOn(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Music and sound both default to on.
        return prefs.getBoolean("music_on", true);
    }

    public static final int getReminderTimeHours(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Without a saved time, the reminder defaults to 6:00: hour 6 here and minute 0 below.
        return prefs.getInt("reminder_time_hours", 6);
    }

    public static final int getReminderTimeMinutes(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getInt("reminder_time_minutes", 0);
    }

    public static final boolean isSaturdayReminder(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("saturday_reminder", false);
    }

    public static final boolean isSoundOn(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("sound_on", true);
    }

    public static final boolean isSundayReminder(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("sunday_reminder", false);
    }

    public static final boolean isThursdayReminder(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("thursday_reminder", false);
    }

    public static final boolean isTuesdayReminder(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("tuesday_reminder", false);
    }

    public static final float getHeightValue(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getFloat("height_value", 0.0f);
    }

    public static final float getHeightValueFeet(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getFloat("height_value_feet", 0.0f);
    }

    public static final float getHeightValueInch(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getFloat("height_value_inch", 0.0f);
    }

    public static final String getProfileName(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // The placeholder "Your Name" is both the default for a missing key and the value returned
        // for a stored null.
        String string = prefs.getString("profile_name", "Your Name");
        return string == null ? "Your Name" : string;
    }

    /**
     * The app's one preferences file, the same one PreferenceManager calls the default.
     */
    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app's uid; every getter and setter in this class
        // goes through here, so they all share one key space.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The button runs the action; cancel only closes the dialog.
     */
    public static void showConfirmDialog(Context context, String title, String message, String button, Function0<?> action) {
        // action::invoke adapts the Kotlin Function0 to the callback type showDialog expects, and
        // whatever invoke returns is dropped.
        AdUtils.showDialog(context, title, message, button, action::invoke);
    }

    /**
     * Loads the picture file without Picasso's memory cache, since the profile picture is
     * rewritten under the same path.
     */
    public static void loadLocalImage(Context context, ImageView imageView, String path) {
        // The Picasso instance comes from the app-wide MyApp singleton. NO_CACHE skips reading the
        // memory cache and NO_STORE skips writing to it, so each load decodes the file again.
        MyApp.companion.getInstance().getPicasso().load(new File(path))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
    }

    /**
     * The frames are the files of assets/exercises/<path>/ in name order. One pass of the frames
     * lasts two seconds, ExerciseActivity.SECONDS_PER_REPETITION, the time of one counted repetition.
     */
    public static AnimationDrawable loadAnimationFrames(Context context, String path) throws IOException {
        String folder = "exercises/" + path;
        String[] names = context.getAssets().list(folder);
        // The sort is by string, so "10" comes before "2"; frame names need equal width, such as
        // 01 to 12, to play in numeric order.
        Arrays.sort(names);
        AnimationDrawable animation = new AnimationDrawable();
        for (String name : names) {
            InputStream in = context.getAssets().open(folder + "/" + name);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Each frame gets 2000 / count milliseconds by integer division: 20 frames get 100
                // ms each, while 3 frames get 666 ms, a 1998 ms pass. An empty folder yields an
                // animation with no frames, and the division is never reached.
                animation.addFrame(new BitmapDrawable(context.getResources(), bitmap), 2000 / names.length);
            } finally {
                // Closing in finally means an exception while decoding or adding a frame still
                // releases the asset stream.
                in.close();
            }
        }
        return animation;
    }

    public static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // Bytes are gathered in 8 KB chunks and decoded only at the end, so a multi-byte UTF-8
            // character split across two reads stays intact.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Today as "Mon".."Sun", the labels MyAlarmReceiver matches, whatever the device language.
     */
    public static String getDayOfWeek(Context context) {
        String[] days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array; a Wednesday, 4, picks "Wed".
        return days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatCalories(Context context, int calories) {
        // Uses the default locale's integer format with digit grouping, so 12345 becomes "12,345"
        // under US English.
        return NumberFormat.getIntegerInstance().format(calories);
    }

    /**
     * WHO bands: below 18.5 underweight, below 25 normal, below 30 overweight, else obese.
     */
    public static String bmiCategory(Context context, float bmi) {
        // Each bound belongs to the higher band, so exactly 25.0 is "Overweight". A NaN fails
        // every test and falls through to "Obese".
        if (bmi < 18.5f) {
            return "Underweight";
        }
        if (bmi < 25f) {
            return "Normal";
        }
        if (bmi < 30f) {
            return "Overweight";
        }
        return "Obese";
    }

    /**
     * kcal = MET * 3.5 * weight in kg / 200 per minute. For example, MET 8 at 70 kg for 60 s
     * gives 9.8.
     */
    public static float exerciseCalories(Context context, float met, float weightKg, int seconds) {
        // Evaluated left to right in float: the per-minute rate times seconds / 60. Example: MET
        // 4, 60 kg and 30 s give 4.2 per minute, then 2.1; zero seconds or zero weight gives 0.
        return met * 3.5f * weightKg / 200f * seconds / 60f;
    }

    public static long startOfToday(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Clears the time fields in the default time zone, giving local midnight at the start of
        // the current day in epoch milliseconds. HOUR_OF_DAY is the 24-hour field, so afternoon
        // times reset too.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long now(Context context) {
        // Wall-clock time, which jumps if the device clock is changed.
        return System.currentTimeMillis();
    }

    public static void fadeIn(View view, TimeInterpolator interpolator) {
        // Alpha is forced to 0 at the start even if the view was already showing, then rises to 1
        // over 300 ms. Visibility is not touched, so a GONE or INVISIBLE view stays hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the cast to T checks nothing and the original
        // throwable is thrown as it is. The RuntimeException return type only lets callers write
        // throw rethrow(...), as throwOnFailure does.
        throw (T) thrown;
    }
}
