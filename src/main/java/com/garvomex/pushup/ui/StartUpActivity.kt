/*
 * Runs the app's start-up flow. onCreate loads two typefaces and starts the ad SDK on an IO
 * thread, then picks the first screen from stored preferences, creates the shared text-to-speech
 * engine and may show a rating dialog. Screens are swapped through showFragment, and
 * currentFragment tracks the one on display so that back presses can consult it. The stored
 * workout mode decides which JSON plan initExerciseItems parses into dayItems, and switchFragments
 * later takes one day from that list by index. onPause and onDestroy stop and shut down the speech
 * engine, and onDestroy also deletes the stored profile pictures.
 */
package com.garvomex.pushup.ui

import android.graphics.Typeface
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.billing.DayItem
import app.billing.Exercise
import app.billing.IAPLocalHelper
import app.common.DebugFlags
import app.exercise.DialogConfirmListener
import app.exercise.FragmentSwitcher
import app.exercise.TtsInitListener
import app.fonts.AppTypefaces
import app.ads.AdUtils
import app.share.ShareClickListener
import app.startup.BaseFragment
import app.startup.BeReadyFragment
import app.startup.ModeSelectionFragment
import app.startup.StartUpFragment
import app.startup.WelcomeFragment
import app.ui.ads.ProfileImageStore
import app.util.AppUtils
import com.facebook.ads.AudienceNetworkAds
import com.garvomex.absworkout.R
import app.util.WorkoutMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import java.io.File

class StartUpActivity : FragmentSwitcher() {
    /**
     * Only writes a log line, and only when DebugFlags.enabled is set; it carries no state.
     */
    object IapLoadedCallback {
        operator fun invoke() {
            if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ IAP loaded finished")
        }
    }
    /**
     * Set each time a screen is shown and read by onBackPressed, which checks isInitialized
     * because back can arrive before the coroutine in onCreate has picked a screen.
     */
    lateinit var currentFragment: BaseFragment
    lateinit var activityHelper: IAPLocalHelper
    /**
     * Days of the current plan, in file order. initExerciseItems refills this list on an IO
     * thread, not on the main thread that shows the screens.
     */
    val dayItems = ArrayList<DayItem>()
    val EXERCISE_DETAILS = "bean"
    override fun onBackPressed() {
        // When the fragment blocks back, the press does nothing, since super is never called.
        // Before the first screen is shown, back asks to quit.
        if (!::currentFragment.isInitialized || currentFragment.isBackAllowed) {
        AdUtils.showDialog(this@StartUpActivity, "Quit", "Want to quit this app?", "Yes") { finish() }
    }

}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_up_activity)
        initViews()
        lifecycleScope.launch(Dispatchers.Main) {
            // Fonts and the ad SDK are set up off the main thread. The code after this block
            // resumes on Main only once both typefaces are stored, so every screen shown below
            // finds AppTypefaces filled.
            withContext(Dispatchers.IO) {
                val tfItalic = Typeface.createFromAsset(
                    assets,
                    "fonts/FuturaFuturisC-Italic.ttf"
                )
                AppTypefaces.italic = tfItalic
                val tfBoldItalic =
                    Typeface.createFromAsset(
                        assets,
                        "fonts/FuturaFuturisC-BoldItalic.ttf"
                    )
                AppTypefaces.boldItalic = tfBoldItalic
                AudienceNetworkAds.initialize(this@StartUpActivity)
            }
            // There are three cases. If the welcome screen has not been shown, WelcomeFragment is
            // shown. If it has been shown but no mode is stored, ModeSelectionFragment is shown.
            // Otherwise the plan is loaded and home is shown.
            if (AppUtils.getPreferences(this@StartUpActivity)
                    .getBoolean("welcome_fragment_showed", false)
            ) {
                if (AppUtils.getWorkoutMode(this@StartUpActivity).isEmpty()) {
                    currentFragment = ModeSelectionFragment()
                    showFragment(
                        currentFragment, "ModeSelectionFragment"
                    )
                } else {
                    // initExerciseItems returns at once and parses on IO, so StartUpFragment is
                    // shown before dayItems is filled.
                    initExerciseItems()
                    currentFragment = StartUpFragment()
                    showFragment(
                        currentFragment, "StartUpFragment"
                    )
                }
            } else {
                currentFragment = WelcomeFragment()
                showFragment(
                    currentFragment, "WelcomeFragment"
                )
            }
            activityHelper = IAPLocalHelper(this@StartUpActivity)
            // The engine is stored in the companion, so it replaces any engine kept from an
            // earlier instance, and isTtsCreated is true from here on.
            tts = TextToSpeech(
                this@StartUpActivity, TtsInitListener.INSTANCE
            )
            // The launch counter is raised on each start until it reaches 5, then the rating prompt is shown
            val launchCount = AppUtils.getPreferences(this@StartUpActivity).getInt("value", 1)
            // Once "status" is true, no counting or prompt happens. Otherwise, starting from the
            // default of 1, a read of 3 passes 4 to setLaunchCount. A read of 5 shows the dialog
            // and stores nothing, so the prompt repeats on later starts while the stored count
            // stays 5 and "status" stays false.
            if (!AppUtils.getPreferences(this@StartUpActivity)
                    .getBoolean("status", false)
            ) {
                if (launchCount == 5) {
                    val builder = AlertDialog.Builder(
                        this@StartUpActivity
                    )
                    builder.setMessage(getString(R.string.rating_string))
                    builder.setPositiveButton(getString(R.string.yes), DialogConfirmListener(this@StartUpActivity,0))
                    builder.setNeutralButton(getString(R.string.share), ShareClickListener(this@StartUpActivity,2))
                    builder.setNegativeButton(getString(R.string.not_now), DialogConfirmListener(this@StartUpActivity,1))
                    builder.show()
                } else {
                    AppUtils.setLaunchCount(this@StartUpActivity, launchCount + 1)
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // tts is lateinit and is only set late in onCreate's coroutine, so it is checked first; an
        // activity closed before that point never had an engine.
        if (isTtsCreated) tts.shutdown()
        // GlobalScope is used here because lifecycleScope is cancelled as the activity is
        // destroyed, which could cut the deletion short.
        GlobalScope.launch {
            val profilePicturesDir =
                File(ProfileImageStore.directory)
            if (profilePicturesDir.exists()) {
                profilePicturesDir.deleteRecursively()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Speech in progress is cut off when the activity leaves the foreground, while the engine
        // itself is kept until onDestroy.
        if (isTtsCreated && tts.isSpeaking) {
            tts.stop()
        }
    }
    companion object {
        lateinit var tts: TextToSpeech
        // The speech engine is made at the end of onCreate's setup, which may not have run yet.
        val isTtsCreated get() = ::tts.isInitialized
    }
    fun initViews() {
        // The layout holds only frameContainer, which the screens are shown in once onCreate has
        // loaded the fonts; it needs no setting up here.
    }
    // The mode screen's Go: loads the chosen mode's plan, then shows home.
    fun loadPlanAndShowHome() {
        initExerciseItems()
        currentFragment = StartUpFragment()
        showFragment(currentFragment, "StartUpFragment")
    }
    // Be ready's Start: home is shown again, to be seen when the workout ends, and holds the
    // day that be ready lists, which the workout runs.
    fun switchFragments() {
        currentFragment = StartUpFragment()
        // Throws IndexOutOfBoundsException if dayItems has no entry at INITIAL_INDEX, for example
        // when parsing has not finished or stopped early.
        currentFragment.dayItem = dayItems[BeReadyFragment.INITIAL_INDEX]
        showFragment(currentFragment, "StartUpFragment")
    }
    fun initExerciseItems() {
       lifecycleScope.launch(Dispatchers.IO)
       {
                // The plan file depends on the selected workout mode
                val index = WorkoutMode.valueOf(
                    AppUtils.getWorkoutMode(this@StartUpActivity)
                ).ordinal
                // WorkoutMode.valueOf throws IllegalArgumentException for a stored name that
                // matches no constant, and only JSONException is caught below. The ordinal picks
                // the file: 0 gives min_15.json, 1 gives min_10.json and 2 gives min_30.json.
                val planFile = when (index) {
                    0 -> "min_15.json"
                    1 -> "min_10.json"
                    2 -> "min_30.json"
                    else -> throw NoWhenBranchMatchedException()
                }

                try {
                    // The list is cleared first so that a repeated call, such as from
                    // loadPlanAndShowHome, replaces the plan rather than appending to it. On a
                    // JSONException, the days parsed before the failure stay in the list.
                    dayItems.clear()
                    val exerciseArray =
                        JSONArray(AppUtils.readAsset(this@StartUpActivity, planFile))
                    for (i in 0 until exerciseArray.length()) {
                        val day = exerciseArray.getJSONObject(i)
                        val exercises = day.getJSONArray("exercise")
                        val dayItem = DayItem().apply {
                            name = day.getInt("name")
                        }
                        // A day with an empty "exercise" array is a rest day and gets no
                        // exercises. A day missing the key throws and ends parsing.
                        if (exercises.length() > 0) {
                            dayItem.isRest = false
                            dayItem.exercises.clear()
                            for (j in 0 until exercises.length()) {
                                val exerciseItem = exercises.getJSONObject(j)
                                val item = Exercise().apply {
                                    id = exerciseItem.getInt("id")
                                    name = exerciseItem.getString("name")
                                    desc = exerciseItem.getString("desc")
                                    video = exerciseItem.getString("video")
                                    // metValue is read as a string and then converted, so a
                                    // non-numeric value throws NumberFormatException, which the
                                    // JSONException handler does not catch.
                                    metValue = exerciseItem.getString("metValue").toFloat()
                                    unit = exerciseItem.getString("unit")
                                    imagePath = exerciseItem.getString("imagePath")
                                    time = exerciseItem.getString("time")
                                    restTime = exerciseItem.getInt("restTime")
                                }
                                dayItem.exercises.add(item)
                            }
                        } else {
                            dayItem.isRest = true
                        }
                        dayItems.add(dayItem)
                    }
                    if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ " + "dayItems.size :: " + dayItems.size)
                    if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ " + dayItems.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
}
