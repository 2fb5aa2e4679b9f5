/*
 * Handles the pause screen's resume and home buttons, chosen by mode: mode 0 fades the overlay out
 * and resumes through PauseOverlayAnimatorListener, and any other mode passes a back press to the
 * exercise activity.
 */
package app.exercise;

import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PauseOverlayClickListener implements View.OnClickListener {
    public final int mode;
    public final PauseOverlay overlay;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PauseOverlay overlay = this.overlay;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(overlay.pauseLayout, "alpha", 1.0f, 0.0f);
                ofFloat.setDuration(300L);
                // The resume happens in the listener at the end of the fade, not in this click.
                ofFloat.addListener(new PauseOverlayAnimatorListener(overlay));
                ofFloat.start();
                return;
            default:
                PauseOverlay overlay2 = this.overlay;
                Intrinsics.checkNotNullParameter(overlay2, "this$0");
                // The overlay is not hidden here; what back does is left to the exercise activity.
                overlay2.activity.onBackPressed();
                return;
        }
    }

    public PauseOverlayClickListener(PauseOverlay overlay, int mode) {
        this.mode = mode;
        this.overlay = overlay;
    }
}
