/*
 * Hides the logo, title, description and next button on the welcome screen, then brings them in on
 * a timed sequence. The logo starts at 200 ms, the title at 700 ms and the description at 1200 ms
 * through DescriptionRunnable. Each entry calls animateIn, which shows the view and plays a 500 ms
 * fade together with an upward slide. Taps on the next button go to WelcomeNextClickListener.
 */
package app.startup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.DebugFlags
import app.common.WelcomeNextClickListener
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.StartUpActivity

class WelcomeFragment : BaseFragment() {

    companion object {

        const val DEFAULT_WELCOME = 0

        // Fades and slides the view up into place; the listener, if any, follows its end
        @JvmStatic
        fun animateIn(fragment: WelcomeFragment, view: View, listener: Animator.AnimatorListener? = null) {

            // The view is made visible before the animator runs, and alpha starts at 0.5, so each
            // view jumps from hidden to half opacity and then fades to full.
            view.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)
            alpha.duration = 500
            // The view starts 100 pixels below its laid-out position and slides up to an offset of
            // 0.
            val move = ObjectAnimator.ofFloat(view, "translationY", 100f, 0f)
            move.duration = 500
            animatorSet.playTogether(alpha, move)
            // The listener is added before start so that it receives the end callback.
            listener?.let { animatorSet.addListener(it) }
            animatorSet.start()
        }
    }

    internal lateinit var activity: StartUpActivity

    lateinit var nextButton: ConstraintLayout
    private lateinit var rowdyLogoImage: ImageView
    private lateinit var cardioTitleTxt: AppCompatTextView
    lateinit var descriptionTxt: AppCompatTextView

    /**
     * Bound to the main looper, so the delayed entries run on the UI thread where views may be
     * touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        if (DebugFlags.enabled) {
            Log.i("TAG", "@@@@@@ WelcomeFragment onCreateView")
        }

        activity = getActivity() as StartUpActivity
        val view = View.inflate(context, R.layout.welcome_fragment, null)

        nextButton = view.findViewById(R.id.next_container)
        rowdyLogoImage = view.findViewById(R.id.rowdy_logo_image)
        cardioTitleTxt = view.findViewById(R.id.cardio_title_txt)
        descriptionTxt = view.findViewById(R.id.description_txt)


        rowdyLogoImage.visibility = View.INVISIBLE
        // This button stays invisible, and takes no taps, until SlideInAnimatorListener sets it
        // VISIBLE at the end of the description's entry.
        nextButton.visibility = View.INVISIBLE
        cardioTitleTxt.visibility = View.INVISIBLE
        descriptionTxt.visibility = View.INVISIBLE

        nextButton.setOnClickListener(WelcomeNextClickListener(this))

        // All delays count from this call in onCreateView, not from the end of the previous
        // animation.
        handler.postDelayed({
            animateIn(this, rowdyLogoImage)
        }, 200)
        // Each entry takes 500 ms, so title and description follow the logo one after another.
        handler.postDelayed({ animateIn(this, cardioTitleTxt) }, 700)
        // 1200 ms is the title's 700 ms start plus its 500 ms run.
        handler.postDelayed(DescriptionRunnable(this), 1200)

        return view
    }

}
