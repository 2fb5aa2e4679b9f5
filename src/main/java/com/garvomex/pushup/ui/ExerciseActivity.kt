/*
 * Runs one day's workout screen, stepping through the DayItem's exercises in list order. Each step
 * either shows the RelaxView countdown or fades it out, loads the exercise frames and slides the
 * start ribbon across before a start action runs. currentExercise, exerciseItem, timer and
 * animationDrawable are shared state: showExercise reads the current index, and pauseWorkout,
 * resumeWorkout and leaveWorkout act on whatever timer and animation are current at that moment.
 * advanceExercise moves to the next index, or on the last exercise opens either the beast-mode
 * screen or the finish screen and closes this one.
 */
package com.garvomex.pushup.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.garvomex.absworkout.R
import com.garvomex.fitnesstools.views.SquareImageViewByWidth
import com.garvomex.pushup.fragments.MusicService
import app.common.CountdownTimer
import app.common.DebugFlags
import app.format.TimeFormatter
import app.billing.DayItem
import app.billing.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.exercise.animateFramesCoroutine
import app.exercise.DialogConfirmListener
import app.exercise.ExerciseClickListener
import app.exercise.ExerciseNavClickListener
import app.exercise.TimedExerciseStartAction
import app.exercise.CountedExerciseStartAction
import app.exercise.FragmentSwitcher
import app.exercise.PauseOverlay
import app.exercise.RelaxHideListener
import app.exercise.RelaxView
import app.util.AppUtils
import app.progress.DayProgress
import app.ads.AdUtils

class ExerciseActivity: FragmentSwitcher() {

    private lateinit var dayItem: DayItem
    /**
     * Null until something assigns it; every use goes through ?. so pausing or leaving before a
     * timer exists does nothing.
     */
    @JvmField var timer : CountdownTimer? = null

    lateinit var animImage: SquareImageViewByWidth
    lateinit var exerciseTitle: AppCompatTextView
    lateinit var exerciseTimer: AppCompatTextView

    private lateinit var relaxView: RelaxView
    private lateinit var pauseView: PauseOverlay

    /**
     * Zero-based index into getDayItem().exercises; advanceExercise treats size - 1 as the last
     * exercise.
     */
    @JvmField var currentExercise = 0

    private lateinit var exerciseItem: Exercise
    // Empty until the first exercise's frames are loaded, so pausing before that stops nothing.
    var animationDrawable = AnimationDrawable()
    /**
     * Stored in kilograms after onCreate, whatever unit the user chose.
     */
    var weight = 0f

    @JvmField val SECONDS_PER_REPETITION = 2

    lateinit var startRibbon: ConstraintLayout

    //records
    var beastCount: Int = 0
    @JvmField var totalCalories = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exercise_activity)

        val parentLayout = findViewById<ConstraintLayout>(R.id.exercise_parent_layout)

        animImage = findViewById(R.id.animImage)
        exerciseTitle = findViewById(R.id.exerciseTitle)
        exerciseTimer = findViewById(R.id.exerciseTimer)
        startRibbon = findViewById(R.id.start_ribbon)

        // The launching intent must carry a DayItem under "bean"; a missing extra makes the cast
        // throw.
        dayItem = intent.getSerializableExtra("bean") as DayItem

        weight = AppUtils.getWeightValue(this)

        if (!AppUtils.isWeightStoredInKg(this)) {
            // Pounds to kilograms, e.g. 150 lb * 0.45359237 = 68.04 kg.
            weight = (weight * 0.45359237).toFloat()
        }

        findViewById<View>(R.id.exercise_activity_back_button).setOnClickListener(ExerciseNavClickListener(this, 0))
        findViewById<View>(R.id.exercise_activity_pause_button).setOnClickListener(ExerciseClickListener(this, 0))
        findViewById<View>(R.id.exercise_activity_details_button).setOnClickListener(ExerciseClickListener(this, 1))
        findViewById<View>(R.id.exercise_activity_info_button).setOnClickListener(ExerciseNavClickListener(this, 1))
        findViewById<View>(R.id.exercise_activity_youtube_button).setOnClickListener(ExerciseNavClickListener(this, 2))

        // The count is read on the IO dispatcher and assigned back on the main thread;
        // lifecycleScope cancels the load if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            beastCount = withContext(Dispatchers.IO) {
                DayProgress.finishedDays() + 1
            }
        }

        // Paired with stopService in onDestroy, so the music service runs only while this screen
        // exists.
        startService(Intent(this, MusicService::class.java))
        pauseView = PauseOverlay(this)
        relaxView = RelaxView(this)
        // Exercise 0 is shown with a 10 second relax countdown before it starts.
        // The first exercise is current during the "starts in" rest too, so its pause overlay
        // (video link) has an exercise to show.
        exerciseItem = getDayItem().exercises[0]
        getRelaxView().show(getDayItem().exercises[0], 10, true)

        currentExercise = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(this, MusicService::class.java))
    }

    override fun onPause() {
        super.onPause()
        // Runs every time the activity leaves the foreground, including when it moves to
        // BeastActivatedActivity or WorkoutFinishedActivity.
        getPauseView().show()
    }

    fun pauseWorkout() {
        val music = MusicService.instance
        // Music is paused only when the service instance exists and the music setting is on.
        if (music != null && AppUtils.isMusicOn(music)) {
            music.mediaPlayer.pause()
        }
        timer?.pause()
        animationDrawable.stop()
    }

    fun resumeWorkout() {
        MusicService.instance?.startPlayback()
        timer?.resume()
        animationDrawable.start()
    }

    /**
     * When skipAction is false and the exercise has a positive restTime, the rest view is shown
     * first. Otherwise the rest view fades out and the exercise starts at once.
     */
    fun showExercise(skipAction: Boolean) {
        // Must run before any getExerciseItem call below, because those read this field.
        exerciseItem = getDayItem().exercises[currentExercise]
        if (!skipAction && getExerciseItem().restTime > 0) {
            getRelaxView().show(getExerciseItem(), getExerciseItem().restTime, false)
            animImage.visibility = View.GONE
        } else {
            // Fade out the relax view
            val relax = getRelaxView()
            if (DebugFlags.enabled) {
                Log.i("TAG", "@@@@@@ RelaxView hide")
            }
            val fadeOut = ObjectAnimator.ofFloat(relax.relaxLayout, "alpha", 1f, 0f)
            fadeOut.duration = 300
            fadeOut.addListener(RelaxHideListener(relax))
            fadeOut.start()

            animImage.visibility = View.VISIBLE
            // Pressing Pause before the frames load stops nothing, because animationDrawable is
            // still the empty instance.
            loadAnimation(animImage, getExerciseItem().imagePath)
            // time is truncated to whole seconds, e.g. 30.9 becomes 30.
            val exerciseDuration = getExerciseItem().time.toInt()
            exerciseTitle.text = getExerciseItem().name
            exerciseTimer.text = TimeFormatter.formatSeconds(exerciseDuration)

            // An empty unit selects the counted start action, and any non-empty unit selects the
            // timed one.
            if (getExerciseItem().unit.isEmpty()) {
                animateStartRibbon(CountedExerciseStartAction(this, exerciseDuration))
            } else {
                animateStartRibbon(TimedExerciseStartAction(this, exerciseDuration))
            }
        }
    }

    fun speak(text: String) {
        if (AppUtils.isSoundOn(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // QUEUE_FLUSH drops any utterance still queued, so only the newest text is spoken;
                // API 21+ uses the overload that takes an utterance id, passed as null here.
                StartUpActivity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
            } else {
                StartUpActivity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null)
            }
        }
    }

    fun animateStartRibbon(callback: () -> Unit) {
        // Slides the ribbon in from one screen width to the right until it rests at 0 over 500 ms.
        // The second animator holds it for 500 ms and then slides it out to minus one screen width
        // over 500 ms, so the callback runs about 1.5 s after the call.
        val animX = ObjectAnimator.ofFloat(startRibbon, View.TRANSLATION_X, AdUtils.getScreenWidth(this).toFloat(), 0f)
        animX.duration = 500
        animX.interpolator = AccelerateInterpolator()
        animX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                speak("Start")
                val animX2 = ObjectAnimator.ofFloat(startRibbon, View.TRANSLATION_X, 0f, -AdUtils.getScreenWidth(this@ExerciseActivity).toFloat())
                animX2.startDelay = 500
                animX2.duration = 500
                animX2.interpolator = AccelerateInterpolator()
                animX2.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Runs only when the slide-out ends, which starts the exercise for the
                        // current index.
                        callback.invoke()
                    }

                })
                animX2.start()
            }
        })
        animX.start()
    }

    companion object {
        @JvmStatic
        fun leaveWorkout(activity: ExerciseActivity) {
            activity.timer?.cancel()
            activity.animationDrawable.stop()
            // The screen closes only after Yes, once the timer and animation have stopped.
            activity.finish()
        }

        fun advanceExercise(activity: ExerciseActivity)  {
            // Example: with 5 exercises, index 4 is last, so this branch ends the workout instead
            // of advancing.
            if (activity.currentExercise == activity.getDayItem().exercises.size - 1) {
                // Matches only when exactly 29 days were finished before this workout; result code
                // 1333 goes back to the launching activity.
                if (activity.beastCount == 30) {
                    AppUtils.setWorkoutMode(activity, "BEAST")
                    activity.startActivity(Intent(activity, BeastActivatedActivity::class.java))
                    activity.setResult(1333)
                    activity.finish()
                } else {
                    val intent = Intent(activity, WorkoutFinishedActivity::class.java)
                    intent.putExtra("TODAY_TOTAL_CALORIES", activity.totalCalories)
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else if (activity.currentExercise != activity.getDayItem().exercises.size - 1) {
                activity.currentExercise++
                activity.showExercise(false)
            }
        }
    }

    override fun onBackPressed() {
        // The workout stays paused while the dialog is up; setCancelable(false) means only Yes or
        // No can close it, and No resumes it.
        pauseWorkout()
        AlertDialog.Builder(this)
            .setTitle("Are you sure?")
            .setMessage("Want to stop your workout in the middle?")
            .setCancelable(false)
            .setPositiveButton("Yes", DialogConfirmListener(this, 2))
            .setNegativeButton(
                "No"
            ) { _, _ ->
                resumeWorkout()
            }
            .create()
            .show()
    }

    fun loadAnimation(imageView: ImageView, path: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs in lifecycleScope, so the frame loop is cancelled when the activity is
            // destroyed.
            animateFramesCoroutine(this@ExerciseActivity, imageView, 200L, path)
        }
    }

    fun getDayItem(): DayItem {
        // The lateinit fields behind these getters throw if read before onCreate assigns them.
        return dayItem
    }

    fun getExerciseItem(): Exercise {
        return exerciseItem
    }

    fun getPauseView(): PauseOverlay {
        return pauseView
    }

    fun getRelaxView(): RelaxView {
        return relaxView
    }
}
