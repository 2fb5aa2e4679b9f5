/*
 * Lists the exercises of the activity's first day item and titles the list with the next
 * unfinished day number. Start switches fragments in StartUpActivity and then launches
 * ExerciseActivity with the current fragment's day item. System back shows a new StartUpFragment
 * at once, while the back button does so after a one second delay in the activity's scope. Tapping
 * a row opens a WorkoutDayDialog for that exercise. Every listener relies on startUpActivity,
 * which is set only in onCreateView.
 */
package app.startup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.Exercise
import app.dialogs.WorkoutDayDialog
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.ExerciseActivity
import com.garvomex.pushup.ui.MyApp
import com.garvomex.pushup.ui.StartUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.progress.DayProgress

/**
 * Shows the first day's exercise list before a workout starts. Start runs that day's workout,
 * and back returns to StartUpFragment.
 */
class BeReadyFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Set in onCreateView; reading it before a view has been created throws.
     */
    lateinit var startUpActivity: StartUpActivity

    /**
     * Created once with the fragment and refilled on each onCreateView; the adapter is given this
     * same list instance.
     */
    lateinit var exercises: ArrayList<Exercise>

    lateinit var recyclerView: RecyclerView

    lateinit var exerciseListViewTitle: AppCompatTextView

    init {
        exercises = arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be a StartUpActivity, or this cast throws.
        startUpActivity = activity as StartUpActivity
        val rootView: View = View.inflate(context, R.layout.be_ready_fragment, null)
        recyclerView = rootView.findViewById(R.id.exercise_list_recyclerView)
        exerciseListViewTitle = rootView.findViewById(R.id.exercise_list_view_title)

        val backButton = rootView.findViewById<ImageView>(R.id.back_button)
        backButton.setOnClickListener(DismissClickListener())

        val startButton = rootView.findViewById<ConstraintLayout>(R.id.start_button)
        startButton.setOnClickListener(ButtonClickListener())

        lifecycleScope.launch(Dispatchers.Main) {
            exerciseListViewTitle.text = withContext(Dispatchers.IO) {
                // finishedDays() runs on the IO dispatcher; with 2 finished days the title reads
                // "Day 3".
                val dayProgress = DayProgress.finishedDays() + 1
                "Day $dayProgress"
            }
        }
        // Only the first day item's exercises are listed; dayItems must not be empty. A view made
        // again lists them afresh.
        exercises.clear()
        exercises.addAll(startUpActivity.dayItems[INITIAL_INDEX].exercises)
        recyclerView.layoutManager = LinearLayoutManager(startUpActivity)
        val adapter = ExerciseAdapter(exercises)
        recyclerView!!.adapter = adapter

        return rootView
    }

    /**
     * Swaps in a fresh StartUpFragment at once, unlike the back button path, and always returns
     * false.
     */
    override fun onBackPressed(): Boolean {
        startUpActivity.currentFragment = StartUpFragment()
        val fragmentTag = "StartUpFragment"
        startUpActivity.showFragment(startUpActivity.currentFragment, fragmentTag)
        return false
    }

    inner class ButtonClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            // switchFragments runs before currentFragment.dayItem is read, so the extra carries
            // the day item that currentFragment holds after the switch.
            startUpActivity.switchFragments()
            val intent = Intent(
                startUpActivity,
                ExerciseActivity::class.java
            )
            intent.putExtra(startUpActivity.EXERCISE_DETAILS, startUpActivity.currentFragment.dayItem)
            startUpActivity.startActivity(intent)
        }
    }

    inner class DismissClickListener: View.OnClickListener {

        override fun onClick(v: View?) {
            startUpDelayJob(startUpActivity.lifecycleScope)
        }
    }

    /**
     * The delay runs on the scope passed in, here the activity's, so the swap still happens if
     * this fragment's view is destroyed during the second; only the activity's lifecycle cancels
     * it.
     */
    private fun startUpDelayJob(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            delay(1000L)
            // the fragment is swapped on the main thread after the delay
            launch(Dispatchers.Main) {
                startUpActivity.currentFragment = StartUpFragment()
                val fragmentTag = "StartUpFragment"
                startUpActivity.showFragment(startUpActivity.currentFragment, fragmentTag)
            }
        }
    }

    /**
     * One row per entry of items, in list order; row taps open the exercise dialog.
     */
    inner class ExerciseAdapter(var items: ArrayList<Exercise>) : RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder>() {

        inner class ExerciseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            var parentLayout: ConstraintLayout
            var animImage: ImageView
            var titleText: TextView
            var timeText: TextView
            init {
                parentLayout = itemView.findViewById(R.id.parent_layout)
                animImage = itemView.findViewById(R.id.animImage)
                titleText = itemView.findViewById(R.id.titleText)
                timeText = itemView.findViewById(R.id.timeText)
            }
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ExerciseAdapter.ExerciseViewHolder {
            val v: View = LayoutInflater.from(startUpActivity)
                .inflate(R.layout.exercise_list_bottom_view_items, parent, false)

            return ExerciseViewHolder(v)
        }

        override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
            val exercise = items[position]
            holder.titleText.text = exercise.name.trim()
            // An empty unit shows as a count and any non-empty unit as seconds, so time 20 with
            // unit "s" shows "20 sec".
            val unit = if(exercise.unit.isEmpty()) {"times"} else {"sec"}
            holder.timeText.text = "${exercise.time} $unit"
            // The row image is loaded through the app-wide Picasso instance from a request string
            // made of "icon:" and the exercise's image path.
            MyApp.instance.picasso.load("icon:${exercise.imagePath}").into(holder.animImage,null)

            // Each bind sets a new listener bound to this position's exercise, so a recycled row
            // opens the dialog for the exercise it now shows.
            holder.parentLayout.setOnClickListener(ExerciseClickListener(exercise))
        }

        inner class ExerciseClickListener(private val exercise: Exercise): View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is built on the activity, so its frame loading outlives this
                // fragment's view.
                WorkoutDayDialog(startUpActivity, exercise).show()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
