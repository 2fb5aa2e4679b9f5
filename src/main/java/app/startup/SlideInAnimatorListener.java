/*
 * Chains the welcome animation. When the animation it listens to ends, the fragment's next button
 * is made visible and slid along translationX from minus the screen width to 0 over 500 ms with an
 * accelerate-decelerate curve. NextButtonAnimatorListener then receives that slide's events. The
 * cancel, repeat and start callbacks only null-check their argument.
 */
package app.startup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvomex.pushup.ui.StartUpActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ads.AdUtils;

public final class SlideInAnimatorListener implements Animator.AnimatorListener {
    public final WelcomeFragment fragment;

    public SlideInAnimatorListener(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        WelcomeFragment welcomeFragment = this.fragment;
        View nextButtonView = welcomeFragment.nextButton;
        if (nextButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextButton");
            throw null;
        }
        // The button must be visible before the slide starts, or the movement
        // would not be seen.
        nextButtonView.setVisibility(View.VISIBLE);
        ConstraintLayout constraintLayout2 = welcomeFragment.nextButton;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextButton");
            throw null;
        }
        float[] values = new float[2];
        StartUpActivity startUpActivity = welcomeFragment.activity;
        if (startUpActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Slide the button in from off-screen on the left
        values[0] = -(float) AdUtils.getScreenWidth(startUpActivity);
        values[1] = 0.0f;
        // translationX is an offset from the laid-out position, so with a screen width of 1080 the
        // button moves from -1080 to 0 and ends where the layout placed it.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(constraintLayout2, "translationX", values);
        slideIn.setDuration(500L);
        slideIn.setInterpolator(new AccelerateDecelerateInterpolator());
        // The next step of the sequence is attached here, so it follows only this slide and not
        // the animation that triggered this listener.
        slideIn.addListener(new NextButtonAnimatorListener(welcomeFragment));
        slideIn.start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
