package app.exercise;

import com.garvomex.pushup.ui.ReportActivity;

/**
 * No-argument callback that starts ResetAppCoroutine for the report activity.
 */
public final class ResetAppAction extends y3.f_2 implements x3.a_2 {
    public final ReportActivity activity;

    @Override
    public final Object c() {
        androidx.lifecycle.h_2 scope = v.d.e(this.activity);
        j4.c_2 dispatcher = f4.h0_2.a;
        androidx.lifecycle.c0_2.v(scope, i4.k_2.a, new ResetAppCoroutine(this.activity, null), 2);
        return o3.g_2.a;
    }

    public ResetAppAction(ReportActivity reportActivity) {
        super(0);
        this.activity = reportActivity;
    }
}
