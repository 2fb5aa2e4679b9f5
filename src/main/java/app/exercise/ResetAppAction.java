/*
 * Lets a confirmation dialog start the asynchronous reset of the app's data.
 */
package app.exercise;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.garvomex.pushup.ui.ReportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * No-argument callback that starts resetAppTask for the report activity.
 */
public final class ResetAppAction extends Lambda implements Function0 {
    public final ReportActivity activity;

    @Override
    public final Object invoke() {
        // Because the coroutine uses the activity's lifecycle scope, it is cancelled when the
        // activity is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        // It runs on the main dispatcher with default start, so it is scheduled right away, and
        // invoke returns without waiting for it.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ResetAppTaskKt.resetAppTask(this.activity, continuation));
        return Unit.INSTANCE;
    }

    public ResetAppAction(ReportActivity reportActivity) {
        super(0);
        this.activity = reportActivity;
    }
}
