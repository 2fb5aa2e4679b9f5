/*
 * Shows the current day's exercises in a bottom sheet over ExerciseActivity. The constructor
 * inflates the layout and takes the exercise list from the activity's day item. It hands that list
 * to the inner adapter and fills in the title once the day number comes back from a background
 * read. Each row shows a name, a count or duration and an icon, and passes taps to
 * ExerciseClickListener together with this dialog.
 */
package app.exercise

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
import app.progress.DayProgress
import app.startup.ExerciseClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.ExerciseActivity
import com.garvomex.pushup.ui.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExerciseListBottomView(@JvmField val activity: ExerciseActivity) : BottomSheetDialog(activity) {

    lateinit var recyclerView: RecyclerView
    lateinit var titleView: AppCompatTextView

    var exercises = arrayListOf<Exercise>()

    init {
        // The content view has to be set before the lookups below, because the dialog searches its
        // own content; the !! throws if either id is missing from the layout.
        setContentView(R.layout.exercise_list_bottom_view_layout)

        recyclerView = findViewById(R.id.exercise_list_recyclerView)!!
        titleView = findViewById(R.id.exercise_list_view_title)!!

        // The list is read once here and the adapter gets this same reference, so later changes to
        // it appear in the rows only after a notify call.
        exercises = activity.getDayItem().exercises

        // The day number is read on IO, so the title stays blank until this finishes. It shows
        // finishedDays plus one, e.g. 0 gives "Day 1".
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The coroutine runs on the activity's lifecycleScope, so it is cancelled with the
            // activity, not with the dialog.
            titleView.text = withContext(Dispatchers.IO) {
                "Day " + (DayProgress.finishedDays() + 1)
            }
        }

        setOnDismissListener(PauseDialogDismissListener(this))

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ExerciseAdapter(exercises)
    }


    /**
     * The class is inner so rows can use the outer activity for inflating and can pass the dialog
     * itself to the click listener.
     */
    inner class ExerciseAdapter(var items: ArrayList<Exercise>) :
        RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder>() {

        inner class ExerciseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Each inflated row looks up its views once and reuses them on every bind.
             */
            var parentLayout = itemView.findViewById<ConstraintLayout>(R.id.parent_layout)!!
            var animImage = itemView.findViewById<ImageView>(R.id.animImage)!!
            var titleText = itemView.findViewById<TextView>(R.id.titleText)!!
            var timeText = itemView.findViewById<TextView>(R.id.timeText)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent only
            // supplies layout params.
            val v = LayoutInflater.from(activity).inflate(
                R.layout.exercise_list_bottom_view_items, parent, false
            )
            return ExerciseViewHolder(v)
        }

        override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
            val item = items[position]

            holder.titleText.text = item.name.trim()
            // An empty unit is shown as "times" and any other unit as "sec", e.g. time 12 with an
            // empty unit gives "12 times".
            holder.timeText.text = "${item.time} " + if (item.unit.isEmpty()) "times" else "sec"

            // The image is requested by an "icon:" URI built from imagePath, not by a file path.
            MyApp.companion.getInstance().picasso.load("icon:${item.imagePath}")
                .into(holder.animImage)

            // A new listener is set on every bind, so a recycled row always acts on the exercise
            // it currently shows.
            holder.parentLayout.setOnClickListener(ExerciseClickListener(this@ExerciseListBottomView, item))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
