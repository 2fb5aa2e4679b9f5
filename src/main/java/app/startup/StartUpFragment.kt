/*
 * Drives the start screen. onCreateView builds the views once; each onStart then loads finished
 * days and total calories off the main thread and fills in the counters, profile picture, name and
 * mode. A self-rescheduling coroutine moves a ViewPager2 through four images, and updateIndicators
 * maps the pager position to a row of three dots. The slideshow reads only one piece of state to
 * decide whether to move: isPaused, which onPause sets and onStart clears. onCreateView runs
 * before onStart and assigns the lateinit views that onStart writes to.
 */
package app.startup

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.StartUpActivity
import app.ui.ads.ProfileImageStore
import app.util.AppUtils
import app.fonts.AppTypefaces
import app.format.TimeFormatter
import app.progress.DayProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class StartUpFragment : BaseFragment() {
    companion object {
        /**
         * The pager opens at INITIAL_SLIDE + 1, and updateIndicators reads that position as dot 0.
         */
        const val INITIAL_SLIDE = 0
    }

    /**
     * Set from getActivity() in onCreateView; the cast throws ClassCastException if any other
     * activity hosts the fragment.
     */
    internal lateinit var activity: StartUpActivity
    private lateinit var profileButton: AppCompatImageView
    private lateinit var profileNameTxt: AppCompatTextView
    private lateinit var workoutModeTxt: AppCompatTextView
    private lateinit var centerValuesContainer: ConstraintLayout
    private lateinit var daysCountTxt: AppCompatTextView
    private lateinit var caloriesCountTxt: AppCompatTextView
    private lateinit var caloriesNeedsWeightLayout: CardView
    private lateinit var startUpInfoText: ConstraintLayout
    private lateinit var startUpInfoArrowIcon: AppCompatImageView
    private lateinit var slidePager: ViewPager2
    private lateinit var slideIndicator: LinearLayout
    /**
     * True between onPause and the next onStart; while it is true the slideshow keeps its timer
     * running but does not move the pager.
     */
    private var isPaused = false
    /**
     * Holds the endlessly repeating arrow bounce so that a later onStart can cancel it before
     * deciding whether to start a new one.
     */
    private var arrowAnimator: ObjectAnimator? = null

    /**
     * Dot views in display order; dot i is drawn as selected when the pager sits at item i + 1.
     */
    private val indicatorViews = mutableListOf<ImageView>()

    /**
     * Pager pages by position; entries 0 and 3 are the same drawable, so the jump from the last
     * page back to page 0 shows no change of picture.
     */
    private val slideImages = arrayOf(
        R.drawable.home_1,
        R.drawable.home_2,
        R.drawable.home_3,
        R.drawable.home_1
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity = getActivity() as StartUpActivity
        val fragmentView = View.inflate(context, R.layout.startup_fragment, null)
        profileButton = fragmentView.findViewById(R.id.profile_button)
        profileNameTxt = fragmentView.findViewById(R.id.profile_name_txt)
        workoutModeTxt = fragmentView.findViewById(R.id.workout_mode_txt)
        centerValuesContainer = fragmentView.findViewById(R.id.center_values_container)
        daysCountTxt = fragmentView.findViewById(R.id.days_count_txt)
        caloriesCountTxt = fragmentView.findViewById(R.id.calories_count_txt)
        caloriesNeedsWeightLayout = fragmentView.findViewById(R.id.calories_needs_weight_layout)
        // setting visibility of countTxt's base visibility to invisible
        // then they can make visbility true after fetching data and then calling fade in animation
        caloriesCountTxt.visibility = View.INVISIBLE
        daysCountTxt.visibility = View.INVISIBLE
        caloriesNeedsWeightLayout.visibility = View.GONE
        startUpInfoText = fragmentView.findViewById(R.id.start_up_info_text)
        startUpInfoArrowIcon = fragmentView.findViewById(R.id.start_up_info_arrow_icon)
        slidePager = fragmentView.findViewById(R.id.slide_pager)
        slideIndicator = fragmentView.findViewById(R.id.slide_indicator)
        startUpInfoText.visibility = View.GONE
        startUpInfoArrowIcon.visibility = View.GONE
        slidePager.apply {
            // Swiping is turned off, so only startSlideShow moves the pager; the first page shown
            // is item 1, without a scroll animation.
            isUserInputEnabled = false
            adapter = SlideAdapter()
            setCurrentItem(INITIAL_SLIDE + 1, false)
        }
        startSlideShow()
        // This makes one dot fewer than there are slides (3 for 4 images), because the first and
        // last slides share one image and one dot. A view made again gets its own dots.
        indicatorViews.clear()
        for (i in slideImages.indices) {
            // Index 1 is skipped, so for four images only i = 0, 2 and 3 add a dot; the skipped
            // index sets the count only, not which dot maps to which page.
            if (i != INITIAL_SLIDE + 1) {
                val imageView = ImageView(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(20, 20)
                    setPadding(5, 5, 5, 5)
                    this.setImageResource(R.drawable.slide_normal_round_icon)
                }
                slideIndicator.addView(imageView)
                indicatorViews.add(imageView)
            }
        }
        // The pager is at item 1 here, so the first dot is shown as selected.
        updateIndicators()
        fragmentView.findViewById<ImageView>(R.id.menu_button).setOnClickListener(
            StartUpMenuClickListener(this, 0)
        )
        fragmentView.findViewById<ConstraintLayout>(R.id.go_button).setOnClickListener(
            NavClickListener(this, 0)
        )
        fragmentView.findViewById<ConstraintLayout>(R.id.profile_container)
            .setOnClickListener(StartUpMenuClickListener(this, 1))
        caloriesNeedsWeightLayout.setOnClickListener(NavClickListener(this, 1))
        return fragmentView
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onStart() {
        super.onStart()
        // Every onStart launches a fresh load on the fragment's lifecycleScope, so the screen is
        // refreshed each time the fragment becomes visible again.
        lifecycleScope.launch(Dispatchers.Main) {
            val finishedDays = withContext(Dispatchers.IO) {
                DayProgress.finishedDays()
            }
            // Stops any bounce left from an earlier onStart, so repeated starts never stack
            // several infinite animators on the arrow.
            startUpInfoArrowIcon.clearAnimation()
            arrowAnimator?.cancel()
            // With no finished days, the hint text and bouncing arrow replace the counters; the
            // arrow moves down 40 px and back once per second, starting after 500 ms.
            if (finishedDays == 0) {
                startUpInfoText.visibility = View.VISIBLE
                startUpInfoArrowIcon.visibility = View.VISIBLE
                centerValuesContainer.visibility = View.GONE
                arrowAnimator = ObjectAnimator.ofFloat(startUpInfoArrowIcon, View.TRANSLATION_Y, 0f, 40f, 0f).apply {
                    duration = 1000
                    startDelay = 500
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            } else {
                startUpInfoText.visibility = View.GONE
                startUpInfoArrowIcon.visibility = View.GONE
                centerValuesContainer.visibility = View.VISIBLE
            }
            // The stored total is read and formatted on the IO dispatcher; only the finished
            // string comes back to the main thread.
            val caloriesStr = withContext(Dispatchers.IO) {
                val storedAmt = DayProgress.totalCalories()
                val formattedCalories = AppTypefaces.caloriesFor(storedAmt)
                AppUtils.formatCalories(activity, formattedCalories)
            }
            caloriesCountTxt.text = caloriesStr
            daysCountTxt.text = TimeFormatter.formatDays(finishedDays)
            // textSize returns pixels while assigning it takes sp, so dividing by scaledDensity
            // gives the days text the calories text's size; for example, 42 px at a scaledDensity
            // of 2.625 becomes 16 sp.
            daysCountTxt.textSize = caloriesCountTxt.textSize / this@StartUpFragment.resources.displayMetrics.scaledDensity
            caloriesCountTxt.visibility = View.VISIBLE
            AppUtils.fadeIn(caloriesCountTxt, AccelerateDecelerateInterpolator())
            daysCountTxt.visibility = View.VISIBLE
            AppUtils.fadeIn(daysCountTxt, AccelerateDecelerateInterpolator())
            // A weight of 0f hides the calories figure again right after its fade-in began and
            // shows the card asking for a weight instead.
            if (AppUtils.getWeightValue(activity) == 0f) {
                caloriesNeedsWeightLayout.visibility = View.VISIBLE
                caloriesCountTxt.visibility = View.INVISIBLE
            } else {
                caloriesNeedsWeightLayout.visibility = View.GONE
                caloriesCountTxt.visibility = View.VISIBLE
            }
            val profileImagePath = ProfileImageStore.imagePath
            // Falls back to the bundled profile drawable when no file exists at the stored path.
            if (File(profileImagePath).exists()) {
                AppUtils.loadLocalImage(activity, profileButton, profileImagePath)
            } else {
                profileButton.setImageResource(R.drawable.profile)
            }
            profileNameTxt.text = AppUtils.getProfileName(activity)
            workoutModeTxt.text = "Mode: ${AppUtils.getWorkoutMode(activity)}"
            // paint is the TextPaint this view draws with, so the mode text is underlined without
            // changing its string.
            workoutModeTxt.paint?.isUnderlineText = true
        }
        isPaused = false
    }

    private fun updateIndicators() {
        // Pager item k maps to dot k - 1. Item 0 gives -1, so the dots stay as they were, and the
        // last dot stays selected while the wrap-around copy is shown.
        val realIndex = slidePager.currentItem - 1
        if (realIndex >= 0) {
            indicatorViews.forEachIndexed { index, imageView ->
                if (realIndex == index) {
                    imageView.setImageResource(R.drawable.slide_selected_round_icon)
                } else {
                    imageView.setImageResource(R.drawable.slide_normal_round_icon)
                }
            }
        }
    }

    private fun startSlideShow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The last page stays only 1 s before the wrap, and every other page stays 4 s. Adding
            // the 4 s wait on page 0, the repeated image stays on screen about 5 s in all.
            if (slidePager.currentItem == slideImages.size - 1) {
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
            } else {
                withContext(Dispatchers.IO) {
                    delay(4000)
                }
            }
            // Each step runs as a child coroutine and then calls startSlideShow again, which
            // launches another coroutine on lifecycleScope; the loop ends only when that scope is
            // cancelled.
            launch(Dispatchers.Main) {
                // If the fragment is paused when the delay ends, the slide stays and the next step
                // is scheduled all the same.
                if (!isPaused) {
                    if (slidePager.currentItem == slideImages.size - 1) {
                        // Jumps without animation to page 0, which shows the same image as the
                        // last page; the next step then scrolls smoothly to page 1.
                        slidePager.setCurrentItem(0, false)
                    } else {
                        slidePager.setCurrentItem(
                            slidePager.currentItem + 1
                        )
                    }
                    updateIndicators()
                }
                startSlideShow()
            }
        }
    }

    /**
     * Binds each pager position to the drawable at the same index of slideImages; as an inner
     * class it reads the fragment's array and layoutInflater directly.
     */
    private inner class SlideAdapter : RecyclerView.Adapter<SlideAdapter.SlideViewHolder>() {
        override fun getItemCount(): Int = slideImages.size

        override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
            holder.image.setImageResource(slideImages[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
            val view =
                layoutInflater.inflate(R.layout.startup_fragment_slide_item, parent, false)
            return SlideViewHolder(view)
        }

        inner class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Looked up once per holder, so onBindViewHolder only swaps the image resource.
             */
            val image = itemView.findViewById<ImageView>(R.id.slide_item_image)
        }
    }
}
