/*
 * Builds and drives the pause screen layered over ExerciseActivity. The constructor looks up the
 * pause layout and wires each button to a listener that shares this overlay. Resume fades the
 * overlay out and resumes the workout, forward fades it out and advances, home sends a back press,
 * and video opens the exercise video. The sound and music icons start from the saved settings.
 * show pauses the workout and fades the layout in, and the listeners' animator callbacks later
 * hide it and clear visible.
 */
package app.exercise;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvomex.absworkout.R;
import com.garvomex.pushup.ui.ExerciseActivity;

import app.dialogs.ActionClickListener;
import app.startup.ExerciseClickListener;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PauseOverlay {
    public final ExerciseActivity activity;
    public final ConstraintLayout pauseLayout;
    /**
     * True from show until a fade-out ends; PauseOverlayAnimatorListener and
     * ExerciseRelaxEndListener set it back to false.
     */
    public boolean visible;

    public PauseOverlay(ExerciseActivity exerciseActivity) {
        Intrinsics.checkNotNullParameter(exerciseActivity, "activity");
        this.activity = exerciseActivity;
        View findViewById = exerciseActivity.findViewById(R.id.pause_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.findViewById(R.id.pause_layout)");
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
        this.pauseLayout = constraintLayout;
        // The no-op listener makes the layout consume taps, so views beneath it get none while it
        // is shown.
        constraintLayout.setOnClickListener(NoOpClickListener.NO_OP);
        // Mode numbers pick the action: PauseOverlayClickListener 0 resumes and 1 sends back,
        // while PauseOverlayActionListener 0 skips forward and 1 opens the video.
        exerciseActivity.findViewById(R.id.resume_exercise).setOnClickListener(new PauseOverlayClickListener(this, 0));
        exerciseActivity.findViewById(R.id.forward_exercise).setOnClickListener(new PauseOverlayActionListener(this, 0));
        exerciseActivity.findViewById(R.id.home_button).setOnClickListener(new PauseOverlayClickListener(this, 1));
        exerciseActivity.findViewById(R.id.exercise_video).setOnClickListener(new PauseOverlayActionListener(this, 1));
        ImageView imageView = (ImageView) exerciseActivity.findViewById(R.id.exercise_sound);
        boolean isSoundOn = AppUtils.isSoundOn(exerciseActivity);
        int i = R.drawable.ic_speaker;
        // The icon reflects the stored sound setting at the time the overlay is built.
        imageView.setImageResource(isSoundOn ? i : R.drawable.ic_speaker_off);
        imageView.setOnClickListener(new ExerciseClickListener(this, imageView, 2));
        ImageView imageView2 = (ImageView) exerciseActivity.findViewById(R.id.exercise_music);
        boolean isMusicOn = AppUtils.isMusicOn(exerciseActivity);
        int i2 = R.drawable.ic_music;
        // The music icon likewise starts from the stored music setting.
        imageView2.setImageResource(isMusicOn ? i2 : R.drawable.ic_music_off);
        imageView2.setOnClickListener(new ActionClickListener(this, imageView2, 1));
    }

    public final void show() {
        this.visible = true;
        // pauseWorkout runs before the fade starts, so the workout halts as soon as show is
        // called, not after the 300 ms fade.
        this.activity.pauseWorkout();
        // The layout must be visible before its alpha animates.
        this.pauseLayout.setVisibility(View.VISIBLE);
        // clearAnimation drops any view animation still attached to the layout before the alpha
        // fade-in begins.
        this.pauseLayout.clearAnimation();
        // Fades alpha from 0 to 1 over 300 ms, the same length as the fade-outs in the pause
        // listeners.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.pauseLayout, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(300L);
        ofFloat.start();
    }
}
