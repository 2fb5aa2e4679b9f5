/*
 * Offers a choice between two workout modes plus a go control. Each mode tap stores its mode
 * string through AppUtils, and updateButtonStates then reads the stored value back and repaints
 * both buttons and check icons. Opening the view stores BEGINNER first, so every visit starts from
 * that mode. Only the go container calls loadPlanAndShowHome, which means mode taps never leave
 * the screen.
 */
package app.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppUtils
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.StartUpActivity

class ModeSelectionFragment : BaseFragment() {

    companion object {

        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned in onCreateView, and both click listeners read it, so no listener may run before
     * the view is created.
     */
    private lateinit var activity: StartUpActivity


    private lateinit var beginnerButton: ConstraintLayout
    private lateinit var beginnerCheckBox: ImageView
    private lateinit var normalButton: ConstraintLayout
    private lateinit var normalCheckBox: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        activity = getActivity() as StartUpActivity

        // Inflated with a null parent, so the root receives no layout params from the container.
        val view = View.inflate(context, R.layout.mode_selection_fragment, null)

        beginnerButton = view.findViewById(R.id.beginner_button)
        beginnerCheckBox = view.findViewById(R.id.beginner_check_box)
        normalButton = view.findViewById(R.id.normal_button)
        normalCheckBox = view.findViewById(R.id.normal_check_box)

        // Beginner mode is preselected whenever this screen is shown
        AppUtils.setWorkoutMode(activity, "BEGINNER")
        updateButtonStates()

        // This listener stores BEGINNER for its button before redrawing; only the go button also
        // advances.
        beginnerButton.setOnClickListener(OptionClickListener(this))
        normalButton.setOnClickListener(NormalModeClickListener(this))

        // The go container shares OptionClickListener. Its id matches no mode branch, so the
        // stored mode is kept as it is and only the repaint and the advance happen.
        view.findViewById<View>(R.id.go_container).setOnClickListener(OptionClickListener(this))

        return view
    }

    private class OptionClickListener(private val fragment: ModeSelectionFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Example: after NORMAL was chosen, a beginner tap stores BEGINNER and the repaint
            // turns the beginner button green.
            if (v.id == R.id.beginner_button) AppUtils.setWorkoutMode(fragment.activity, "BEGINNER")
            fragment.updateButtonStates()
            // requireActivity throws if the fragment is no longer attached when the tap arrives.
            if (v.id == R.id.go_container) {
                (fragment.requireActivity() as StartUpActivity).loadPlanAndShowHome()
            }
        }
    }

    private class NormalModeClickListener(private val fragment: ModeSelectionFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            AppUtils.setWorkoutMode(fragment.activity, "NORMAL")
            fragment.updateButtonStates()
        }
    }

    /**
     * Any stored value other than the two mode strings leaves all four views as they were last
     * drawn.
     */
    private fun updateButtonStates() {
        // The stored value is read back instead of passing the tapped mode, so the screen reflects
        // what was actually saved.
        val mode = AppUtils.getWorkoutMode(activity)

        if (mode == "BEGINNER") {
            beginnerButton.setBackgroundResource(R.drawable.green_button)
            beginnerCheckBox.setImageResource(R.drawable.ic_tic_mode_active)
            normalButton.setBackgroundResource(R.drawable.gray_button)
            normalCheckBox.setImageResource(R.drawable.ic_tic_mode_inactive)
        } else if (mode == "NORMAL") {
            beginnerButton.setBackgroundResource(R.drawable.gray_button)
            beginnerCheckBox.setImageResource(R.drawable.ic_tic_mode_inactive)
            normalButton.setBackgroundResource(R.drawable.green_button)
            normalCheckBox.setImageResource(R.drawable.ic_tic_mode_active)
        }
    }
}
