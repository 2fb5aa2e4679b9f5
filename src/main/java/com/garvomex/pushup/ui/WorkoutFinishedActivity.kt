/*
 * Builds the end-of-workout screen. It fills in the profile name and picture, then loads the
 * calorie and finished-day totals on an IO dispatcher and writes them to text views on the main
 * thread. Meanwhile the stats box starts hidden and slides up from below the screen. Once the
 * slide ends, the Lottie animation plays after a further half-second.
 */
package com.garvomex.pushup.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.exercise.FragmentSwitcher
import app.exercise.ViewHideAnimatorListener
import app.startup.ButtonClickListener
import app.ui.ads.ProfileImageStore
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.garvomex.absworkout.R
import common.DismissClickListener
import app.format.TimeFormatter
import app.progress.DayProgress
import app.fonts.AppTypefaces
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutFinishedActivity : FragmentSwitcher() {
    /**
     * All view fields are lateinit and are only assigned in onCreate, so reading them earlier
     * throws.
     */
    lateinit var rootView: ConstraintLayout
    lateinit var profileImage: ImageView
    lateinit var nameText: AppCompatTextView
    lateinit var daysCompleted: AppCompatTextView
    lateinit var boxContainer: ConstraintLayout
    lateinit var daysCountTxt: AppCompatTextView
    lateinit var caloriesCountTxt: AppCompatTextView
    lateinit var animationView: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workout_finished_activity)
        rootView = findViewById(R.id.root_view)
        profileImage = findViewById(R.id.profileImage)
        nameText = findViewById(R.id.profile_name_txt)
        daysCompleted = findViewById(R.id.days_completed)
        boxContainer = findViewById(R.id.box_container)
        daysCountTxt = findViewById(R.id.finished_days_count_txt)
        caloriesCountTxt = findViewById(R.id.finished_calories_count_txt)
        animationView = findViewById(R.id.animation_view)
        // The listener is attached before anything calls playAnimation, so it receives every event
        // of that run.
        animationView.addAnimatorListener(ViewHideAnimatorListener(this))

        // Stats are read off the main thread, then shown on it
        lifecycleScope.launch(Dispatchers.Main) {
            // The calorie total goes through AppTypefaces.caloriesFor and then
            // AppUtils.formatCalories, all inside the IO block, and only the finished text is set
            // on the main thread.
            caloriesCountTxt.setText(
                withContext(
                    Dispatchers.IO
                ) {
                    AppUtils.formatCalories(
                        this@WorkoutFinishedActivity,
                        AppTypefaces.caloriesFor(
                            DayProgress.totalCalories()
                        )
                    )
                }
            )
            // This second read starts only after the calorie block returns, so the day texts
            // always appear after the calorie text.
            val finishedDays = withContext(Dispatchers.IO) {
                DayProgress.finishedDays()
            }
            daysCompleted.setText(String.format(getString(R.string.you_did_it), finishedDays))
            daysCountTxt.setText(TimeFormatter.formatDays(finishedDays))
            // textSize returns pixels but its setter takes sp, so dividing by scaledDensity
            // converts the value back; for example, 48px at a scaledDensity of 2 becomes 24sp,
            // which renders as 48px again.
            daysCountTxt.textSize =
                caloriesCountTxt.textSize / resources.displayMetrics.scaledDensity
        }

        nameText.setText(AppUtils.getProfileName(this))
        // If no stored profile image file exists, the bundled default drawable is shown.
        if (File(ProfileImageStore.imagePath).exists()) {
            AppUtils.loadLocalImage(this, profileImage, ProfileImageStore.imagePath)
        } else {
            profileImage.setImageResource(R.drawable.start_1_profile)
        }
        findViewById<LinearLayoutCompat>(R.id.share_button)
            .setOnClickListener(ButtonClickListener(this, 3))
        findViewById<LinearLayoutCompat>(R.id.done_button)
            .setOnClickListener(DismissClickListener(this))

        // The box stays hidden during the 500ms start delay; otherwise it would show at its
        // resting place and then jump below the screen when the animator applies its first value.
        boxContainer.setVisibility(View.INVISIBLE)

        // Slides the stats box up from below the screen
        val boxTranslateY =
            ObjectAnimator.ofFloat(boxContainer, View.TRANSLATION_Y, resources.displayMetrics.heightPixels.toFloat(), 0F)
        // The slide runs from 500ms to 1500ms after start(), so the Lottie animation begins at
        // about 2000ms.
        boxTranslateY.setDuration(1000)
        boxTranslateY.setStartDelay(500)
        boxTranslateY.setInterpolator(AccelerateDecelerateInterpolator())
        boxTranslateY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                boxContainer.setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The Handler uses the main looper, so playAnimation runs on the UI thread.
                Handler(mainLooper).postDelayed({ animationView.playAnimation() }, 500)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        boxTranslateY.start()
    }
}
