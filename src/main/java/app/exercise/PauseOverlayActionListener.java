/*
 * Handles two pause-screen buttons, chosen by mode. Mode 0 skips forward by fading the overlay out
 * and letting ExerciseRelaxEndListener advance the workout when the fade ends. Any other mode
 * opens the current exercise's video in another app through ACTION_VIEW.
 */
package app.exercise;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PauseOverlayActionListener implements View.OnClickListener {
    public final int mode;
    public final PauseOverlay overlay;

    public PauseOverlayActionListener(PauseOverlay pauseOverlay, int i) {
        this.mode = i;
        this.overlay = pauseOverlay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PauseOverlay pauseOverlay = this.overlay;
                Intrinsics.checkNotNullParameter(pauseOverlay, "this$0");
                // Fades alpha from 1 to 0 over 300 ms, the reverse of PauseOverlay.show.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(pauseOverlay.pauseLayout, "alpha", 1.0f, 0.0f);
                ofFloat.setDuration(300L);
                // The skip runs only in the listener's onAnimationEnd, so the layout stays on
                // screen and keeps consuming taps until it is fully transparent.
                ofFloat.addListener(new ExerciseRelaxEndListener(pauseOverlay));
                ofFloat.start();
                return;
            default:
                PauseOverlay pauseOverlay2 = this.overlay;
                Intrinsics.checkNotNullParameter(pauseOverlay2, "this$0");
                try {
                    // A null or empty video does nothing. If no app can view the URI,
                    // ActivityNotFoundException is caught and the click is ignored after logging.
                    if (!TextUtils.isEmpty(pauseOverlay2.activity.getExerciseItem().video)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pauseOverlay2.activity.getExerciseItem().video));
                        // Nothing here resumes the workout, so it stays paused while the viewer is
                        // open.
                        pauseOverlay2.activity.startActivity(intent);
                        return;
                    }
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
