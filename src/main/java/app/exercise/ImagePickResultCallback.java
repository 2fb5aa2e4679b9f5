package app.exercise;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A one-argument Kotlin Lambda; super(1) in the constructor records that arity, and invoke casts
 * its argument to ActivityResult, so any other type throws ClassCastException.
 */
public final class ImagePickResultCallback extends Lambda implements Function1 {
    public final UserDetailsFormActivity activity;

    @Override
    public final Object invoke(Object activityResult) {
        ActivityResult activityResult2 = (ActivityResult) activityResult;
        Intrinsics.checkNotNullParameter(activityResult2, "activityResult");
        // A cancelled pick, missing data or a missing URI are all
        // ignored.
        if (activityResult2.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult2.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // Because the launch uses the lifecycle scope, the coroutine is cancelled if
                    // the activity is destroyed before it completes.
                    UserDetailsFormActivity activity = this.activity;
                    // pickedImageCoroutine receives the activity and the chosen URI, on the
                    // activity's lifecycle scope with the main dispatcher.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> PickedImageCoroutineKt.pickedImageCoroutine(activity, activity, data, continuation));
                }
            }
        }
        // Unit is returned on every path, including ignored results, because Function1 must
        // produce a value.
        return Unit.INSTANCE;
    }

    public ImagePickResultCallback(UserDetailsFormActivity activity) {
        super(1);
        this.activity = activity;
    }
}
