/*
 * Drives the overlay shown between exercises in ExerciseActivity, used either as a rest or as a
 * "starts in" countdown. The constructor binds the overlay's views, wires its buttons and may
 * begin loading a native ad. show fills in the upcoming exercise and starts the countdown, either
 * at once or after a fade-in. It also fills the ad slot with an ad or a Lottie animation through
 * refreshAd. startTimer replaces the timer held on the activity, whose ticks update the text and
 * speak the last seconds, and whose finish passes control back to the activity.
 */
package app.exercise;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.garvomex.absworkout.R;
import com.garvomex.fitnesstools.views.SquareImageViewByWidth;
import com.garvomex.pushup.ui.ExerciseActivity;

import app.ads.AdUtils;
import app.billing.Exercise;
import app.common.DebugFlags;
import app.common.CountdownTimer;
import app.format.TimeFormatter;
import app.ui.ads.FacebookNativeAdListener;
import app.util.AppUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class RelaxView {
    /**
     * Set true by show and cleared by RelaxHideListener when its animation ends, so it follows the
     * overlay's real visibility rather than the start of a hide.
     */
    public boolean visible;
    public final ExerciseActivity activity;
    public final ConstraintLayout relaxLayout;
    public final AppCompatTextView topText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView nextText;
    public final AppCompatTextView exerciseCountText;
    public final SquareImageViewByWidth animImage;
    public final AppCompatTextView timerText;
    public final CardView adContainer;
    public final LottieAnimationView animationView;
    /**
     * Whole seconds left, updated on every tick of the countdown started by startTimer.
     */
    public int remainingSeconds;

    /**
     * Every view is looked up through the activity, so the activity's layout must already be
     * inflated; if any id is missing, the not-null check throws before the object is built.
     */
    public RelaxView(ExerciseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        View findViewById = activity.findViewById(R.id.relax_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.findViewById(R.id.relax_layout)");
        this.relaxLayout = (ConstraintLayout) findViewById;
        View findViewById2 = activity.findViewById(R.id.relax_view_top_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "activity.findViewById(R.id.relax_view_top_txt)");
        this.topText = (AppCompatTextView) findViewById2;
        View findViewById3 = activity.findViewById(R.id.relax_view_name_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "activity.findViewById(R.id.relax_view_name_txt)");
        this.nameText = (AppCompatTextView) findViewById3;
        View findViewById4 = activity.findViewById(R.id.relax_view_next_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "activity.findViewById(R.id.relax_view_next_txt)");
        this.nextText = (AppCompatTextView) findViewById4;
        View findViewById5 = activity.findViewById(R.id.relax_view_exercise_count_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "activity.findViewById(R.\u2026_view_exercise_count_txt)");
        this.exerciseCountText = (AppCompatTextView) findViewById5;
        View findViewById6 = activity.findViewById(R.id.relaxAnimImage);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "activity.findViewById(R.id.relaxAnimImage)");
        this.animImage = (SquareImageViewByWidth) findViewById6;
        View findViewById7 = activity.findViewById(R.id.relax_view_timer_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "activity.findViewById(R.id.relax_view_timer_txt)");
        this.timerText = (AppCompatTextView) findViewById7;
        View findViewById8 = activity.findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "activity.findViewById(R.id.ad_view_container)");
        this.adContainer = (CardView) findViewById8;
        View findViewById9 = activity.findViewById(R.id.animation_view);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "activity.findViewById(R.id.animation_view)");
        this.animationView = (LottieAnimationView) findViewById9;
        // Giving the overlay a click listener makes it clickable, so taps on it are consumed
        // instead of reaching the views beneath it.
        relaxLayout.setOnClickListener(NoOpClickListener.NO_OP);
        // Passed to the ad listener for a loaded ad; it only null-checks the ad and the activity,
        // then returns Unit.
        final class AdLoadedCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object ad) {
                Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                Objects.requireNonNull(RelaxView.this.activity);
                return Unit.INSTANCE;
            }

            public AdLoadedCallback() {
                super(1);
            }
        }
        AdLoadedCallback callback = new AdLoadedCallback();
        // Ad-free users get no ad request here, and refreshAd later shows the animation in their
        // ad slot instead.
        if (!AdUtils.isAdFree(activity)) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            NativeAd nativeAd = new NativeAd(activity, "YOUR_PLACEMENT_ID");
            FacebookNativeAdListener listener = new FacebookNativeAdListener(activity, nativeAd, adContainer, callback);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
        }
        // A single listener class serves several buttons, and the integer passed with this view
        // picks the action for each button.
        relaxLayout.findViewById(R.id.add_15_sec_button).setOnClickListener(new ExerciseTimerClickListener(this, 0));
        relaxLayout.findViewById(R.id.pause_button).setOnClickListener(new ExerciseClickListener(activity, 0));
        relaxLayout.findViewById(R.id.skip_button).setOnClickListener(new ExerciseTimerClickListener(this, 1));
    }

    /**
     * showAd asks for the ad slot and loadNewAd asks for a new ad to be fetched. With showAd true
     * and loadNewAd false the ad already in the container stays. With showAd false, or for an
     * ad-free user, the Lottie animation is shown in place of the ad.
     */
    public final void refreshAd(boolean showAd, boolean loadNewAd) {
        if (showAd && !AdUtils.isAdFree(this.activity)) {
            this.animationView.setVisibility(View.GONE);
            this.adContainer.setVisibility(View.VISIBLE);
            if (loadNewAd) {
                // Clears the previous ad view so that the newly loaded native ad fills an empty
                // container.
                this.adContainer.removeAllViews();
                ExerciseActivity activity = this.activity;
                CardView adContainer = this.adContainer;
                final class ReloadAdCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object ad) {
                        Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                        Objects.requireNonNull(RelaxView.this.activity);
                        return Unit.INSTANCE;
                    }

                    public ReloadAdCallback() {
                        super(1);
                    }
                }
                ReloadAdCallback callback = new ReloadAdCallback();
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(adContainer, "adContainer");
                if (!AdUtils.isAdFree(activity)) {
                    AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                    NativeAd nativeAd = new NativeAd(activity, "YOUR_PLACEMENT_ID");
                    FacebookNativeAdListener listener = new FacebookNativeAdListener(activity, nativeAd, adContainer, callback);
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
                    return;
                }
                return;
            }
            return;
        }
        // Reached when no ad slot is asked for or the user is ad-free: the animation takes the
        // container's place and starts playing.
        this.animationView.setVisibility(View.VISIBLE);
        this.adContainer.setVisibility(View.GONE);
        this.animationView.playAnimation();
    }

    /**
     * seconds is the countdown start value and is also shown as the first timer text. With
     * startsIn true this is a "starts in" countdown: it starts at once, with no fade and no ad. Otherwise it is a
     * rest: it speaks, fades in over 300 ms and starts the timer only after the fade.
     */
    public final void show(Exercise exercise, int seconds, boolean startsIn) {
        if (DebugFlags.enabled) {
            Log.i("TAG", "@@@@@@ RelaxView show");
        }
        // The flag and the visibility are set before anything else, so later code sees the overlay
        // as showing even while it fades in.
        this.visible = true;
        this.relaxLayout.setVisibility(View.VISIBLE);
        this.timerText.setText(String.valueOf(seconds));
        this.activity.loadAnimation(this.animImage, exercise.imagePath);
        // Surrounding whitespace is trimmed from the name before it is displayed.
        this.nameText.setText(StringsKt.trim((CharSequence) exercise.name).toString());
        // An empty unit means a rep-counted exercise, so a count of 12 reads "12" plus the
        // "times" string. Otherwise the "sec" string is used.
        String string = exercise.time + " " + (exercise.unit.length() == 0 ? this.activity.getString(R.string.times) : this.activity.getString(R.string.sec));
        this.exerciseCountText.setText(string);
        // The "starts in" path skips the speech, the fade and the ad, and always shows the
        // animation, because refreshAd(false, false) takes its animation branch.
        if (startsIn) {
            this.nextText.setText(this.activity.getString(R.string.coming_up));
            this.topText.setText(this.activity.getString(R.string.starts_in));
            startTimer(seconds);
            refreshAd(false, false);
            return;
        }
        this.activity.speak("Take rest");
        this.nextText.setText(this.activity.getString(R.string.next));
        this.topText.setText(this.activity.getString(R.string.rest));
        // Any view animation still attached to the layout is cleared, so only the new alpha fade
        // from 0 to 1 acts on it.
        this.relaxLayout.clearAnimation();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.relaxLayout, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(300L);
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // On the rest path the countdown starts only after the 300 ms fade ends, while the
                // timer text already shows the full value from the moment show runs.
                RelaxView.this.startTimer(seconds);
            }
        });
        ofFloat.start();
        ExerciseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        SharedPreferences prefs = AppUtils.getPreferences(activity);
        // Reload the ad when the last one was loaded more than three minutes ago.
        boolean loadNewAd = true;
        // If the key is missing, the default of 0 is older than now minus 180000 ms, so the first
        // rest always asks for a new ad.
        if (prefs.getLong("native_ad_loaded_time", 0L) >= System.currentTimeMillis() - 180000) {
            loadNewAd = false;
        }
        refreshAd(true, loadNewAd);
    }

    public final void startTimer(int seconds) {
        // The timer is a single field shared with the activity, so cancelling the old one first
        // leaves only one countdown updating the text and calling back.
        CountdownTimer timer = this.activity.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.activity.timer = new CountdownTimer() {
            @Override
            public final void onTick(long millis) {
                RelaxView.this.timerText.setText(TimeFormatter.formatMillis(millis));
                RelaxView relaxView = RelaxView.this;
                // Integer division rounds down and 1 is added, so 4300 ms gives 4 + 1 = 5 and 999
                // ms gives 1; from 5 downward each value is spoken.
                int seconds = (int) (millis / 1000) + 1;
                relaxView.remainingSeconds = seconds;
                if (seconds <= 5) {
                    relaxView.activity.speak(String.valueOf(seconds));
                }
            }

            @Override
            public final void onFinish() {
                // When the countdown ends, the activity is told to show the exercise; the flag
                // passed is always true from this point.
                RelaxView.this.activity.showExercise(true);
            }
        };
        CountdownTimer timer2 = this.activity.timer;
        // This reads back the timer assigned just above, so the check passes unless the activity's
        // field is changed in between.
        Intrinsics.checkNotNull(timer2);
        timer2.start(seconds);
    }
}
