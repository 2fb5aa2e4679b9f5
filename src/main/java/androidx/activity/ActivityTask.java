package androidx.activity;

import com.garvomex.pushup.ui.BeastActivatedActivity;

import app.exercise.AnimationHideListener;

/** Plays the BEAST screen's animation; AnimationHideListener hides it when it ends. */
public final class ActivityTask implements Runnable {
    public final BeastActivatedActivity activity;

    public ActivityTask(BeastActivatedActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.animationView.addAnimatorListener(new AnimationHideListener(this.activity));
        this.activity.animationView.playAnimation();
    }
}
