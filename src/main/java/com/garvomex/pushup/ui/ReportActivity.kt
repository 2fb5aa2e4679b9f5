/*
 * Shows a report screen with the user's profile, workout totals and body measurements. onCreate
 * binds the views, wires the click listeners and starts a coroutine that reads the calorie and
 * finished-day totals on the IO dispatcher, then writes them to the views on the main thread.
 * onStart runs each time the screen becomes visible, so it rereads the stored unit setting,
 * profile image, name, mode, weight and height, and recomputes BMI. Both listener types take this
 * activity and an integer selector, so a 0 and a 1 pick different actions.
 */
package com.garvomex.pushup.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import app.fonts.AppTypefaces
import com.garvomex.absworkout.R
import app.exercise.FragmentSwitcher
import app.exercise.ReportActionListener
import app.exercise.ReportMenuListener
import app.format.TimeFormatter
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.ads.ProfileImageStore
import app.progress.DayProgress
import app.util.AppUtils

class ReportActivity : FragmentSwitcher() {

    companion object {
        /**
         * A stored weight equal to this value counts as unset, so onStart shows placeholders
         * instead of computing BMI.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Refreshed in every onStart; true selects the kg and cm branch and false selects the lbs and
     * feet branch.
     */
    var isMetric = false
    @JvmField
    var bmi = 0f
    lateinit var closeButton: ImageView
    lateinit var profileImage: ImageView
    lateinit var profileNameTxt: TextView
    lateinit var workoutModeTxt: TextView
    lateinit var daysCountTxt: TextView
    lateinit var caloriesCountTxt: TextView
    lateinit var editWeightButton: TextView
    lateinit var heightValueTxt: TextView
    lateinit var heightValueSubTxt: TextView
    lateinit var weightValueTxt: TextView
    lateinit var weightValueSubTxt: TextView
    lateinit var bmiRangeValueText: TextView
    lateinit var bmiValueText: TextView
    lateinit var bmiRangeInfoButton: CardView
    /**
     * A default DecimalFormat with the separator hidden prints whole values without a fraction
     * (70.0 becomes "70") and rounds to at most three decimals.
     */
    lateinit var format: DecimalFormat

    // Shared by the profile image, height, weight and edit-weight views
    val profileEditListener = ReportActionListener(this, 0)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_activity)

        closeButton = findViewById(R.id.close_button)
        profileImage = findViewById(R.id.profile_image)
        profileNameTxt = findViewById(R.id.profile_name_txt)
        workoutModeTxt = findViewById(R.id.workout_mode_txt)
        daysCountTxt = findViewById(R.id.days_count_txt)
        caloriesCountTxt = findViewById(R.id.calories_count_txt)
        editWeightButton = findViewById(R.id.edit_weight_button)

        heightValueTxt = findViewById(R.id.height_value_txt)
        heightValueSubTxt = findViewById(R.id.height_value_sub_txt)
        weightValueTxt = findViewById(R.id.weight_value_txt)
        weightValueSubTxt = findViewById(R.id.weight_value_sub_txt)
        bmiRangeValueText = findViewById(R.id.bmi_range_value_text)
        bmiValueText = findViewById(R.id.bmi_value_text)
        bmiRangeInfoButton = findViewById(R.id.bmi_range_info_button)

        // lifecycleScope cancels this work if the activity is destroyed before the IO reads
        // finish.
        lifecycleScope.launch(Dispatchers.Main) {
            caloriesCountTxt.text = withContext(Dispatchers.IO) {
                AppUtils.formatCalories(this@ReportActivity, AppTypefaces.caloriesFor(DayProgress.totalCalories()))
            }

            daysCountTxt.text = withContext(Dispatchers.IO) {
                TimeFormatter.formatDays(DayProgress.finishedDays())
            }

            // The textSize getter returns pixels but the setter takes sp, so dividing by
            // scaledDensity gives the days count the same size as the calories text. This runs
            // only after the calories text has been set.
            daysCountTxt.textSize = caloriesCountTxt.textSize / resources.displayMetrics.scaledDensity
        }

        closeButton.setOnClickListener(ReportMenuListener(this, 0))

        bmiRangeInfoButton.setOnClickListener(ReportActionListener(this, 1))
        profileImage.setOnClickListener(profileEditListener)
        heightValueTxt.setOnClickListener(profileEditListener)
        weightValueTxt.setOnClickListener(profileEditListener)
        editWeightButton.setOnClickListener(profileEditListener)

        findViewById<CardView>(R.id.reset_app).setOnClickListener(ReportMenuListener(this, 1))

        // onCreate always runs before onStart, so format is ready before onStart reads it.
        format = DecimalFormat().also {
            it.isDecimalSeparatorAlwaysShown = false
        }
    }

    override fun onStart() {
        super.onStart()

        isMetric = AppUtils.isWeightStoredInKg(this)

        // Falls back to the bundled drawable when no saved profile image file exists.
        if (File(ProfileImageStore.imagePath).exists()) {
            AppUtils.loadLocalImage(this@ReportActivity, profileImage, ProfileImageStore.imagePath)
        } else {
            profileImage.setImageResource(R.drawable.profile)
        }
        profileNameTxt.text = AppUtils.getProfileName(this@ReportActivity)
        workoutModeTxt.text = "Mode: ${AppUtils.getWorkoutMode(this@ReportActivity)}"
        workoutModeTxt.paint?.isUnderlineText = true
        val weight = AppUtils.getWeightValue(this)

        // This is an exact float comparison, so any nonzero stored weight counts as set.
        if (weight != DEFAULT_VALUE.toFloat()) {

            if (isMetric) {
                // Height is read in centimetres. For example, 70 kg at 175 cm gives 70 / (1.75 ×
                // 1.75) ≈ 22.857.
                val height = AppUtils.getHeightValue(this@ReportActivity)
                weightValueTxt.text = format.format(weight)
                weightValueSubTxt.text = "kg"
                heightValueTxt.text = format.format(height)
                heightValueSubTxt.text = "cm"

                // Metric BMI: kg / m²
                bmi = weight / ((height / 100) * (height / 100))

                bmiRangeValueText.text = "BMI Value: ${format.format(bmi)}"
                bmiValueText.text = AppUtils.bmiCategory(this@ReportActivity, bmi)

            } else {
                weightValueTxt.text = format.format(weight)
                weightValueSubTxt.text = "lbs"
                // Feet and inches are joined with a dot, so 5 ft 11 in shows as "5.11" and not as
                // decimal feet.
                heightValueTxt.text = format.format(AppUtils.getHeightValueFeet(this@ReportActivity)) + "." + format.format(AppUtils.getHeightValueInch(this@ReportActivity))
                heightValueSubTxt.text = "ft"

                // Imperial BMI: 703 * lbs / in²
                val heightInches = AppUtils.getHeightValueFeet(this) * 12 + AppUtils.getHeightValueInch(this)
                // Example: 160 lbs at 5 ft 10 in is 70 inches, so 703 × 160 / 4900 ≈ 22.955.
                bmi = 703 * weight / (heightInches * heightInches)

                bmiRangeValueText.text = "BMI Value: ${format.format(bmi)}"
                bmiValueText.text = AppUtils.bmiCategory(this@ReportActivity, bmi)
            }

        } else {
            // These placeholders always use uppercase metric labels, whatever isMetric holds, and
            // bmi keeps its previous value.
            weightValueTxt.text = "0"
            weightValueSubTxt.text = "KG"
            heightValueTxt.text = "0"
            heightValueSubTxt.text = "CM"
            bmiRangeValueText.text = "BMI Value: $DEFAULT_VALUE"
            bmiValueText.text = "Value not available"
        }

    }
}
