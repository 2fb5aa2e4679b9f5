/*
 * A Runnable that plays the activity's animation view once per run.
 */
package app.exercise;

import com.garvomex.pushup.ui.BeastActivatedActivity;

/** Plays the BEAST screen's animation; AnimationHideListener hides it when it ends. */
public final class BeastAnimationTask implements Runnable {
    public final BeastActivatedActivity activity;

    public BeastAnimationTask(BeastActivatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The listener is added before playAnimation so that this run's end is caught; each run
        // adds one more listener.
        this.activity.animationView.addAnimatorListener(new AnimationHideListener(this.activity));
        this.activity.animationView.playAnimation();
    }
}
