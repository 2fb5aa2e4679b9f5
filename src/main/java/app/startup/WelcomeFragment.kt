package app.startup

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
import androidx.appcompat.widget.e0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.DebugFlags
import app.common.DismissClickListener
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.StartUpActivity

class WelcomeFragment : BaseFragment() {

    companion object {

        const val DEFAULT_WELCOME = 0

        // Fades and slides the view up into place
        fun animateIn(fragment: WelcomeFragment, view: View) {

            view.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)
            alpha.duration = 500
            val move = ObjectAnimator.ofFloat(view, "translationY", 100f, 0f)
            move.duration = 500
            animatorSet.playTogether(alpha, move)
            animatorSet.start()
        }
    }

    private lateinit var activity: StartUpActivity

    private lateinit var nextButton: ConstraintLayout
    private lateinit var rowdyLogoImage: ImageView
    private lateinit var cardioTitleTxt: e0_2
    private lateinit var descriptionTxt: e0_2

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        if (DebugFlags.D) {
            Log.i("TAG", "@@@@@@ WelcomeFragment onCreateView")
        }

        activity = getActivity() as StartUpActivity
        val view = View.inflate(context, R.layout.welcome_fragment, null)

        nextButton = view.findViewById(R.id.next_container)
        rowdyLogoImage = view.findViewById(R.id.rowdy_logo_image)
        cardioTitleTxt = view.findViewById(R.id.cardio_title_txt)
        descriptionTxt = view.findViewById(R.id.description_txt)


        // INVISIBLE rather than GONE keeps each view's layout space, so nothing shifts when it is
        // shown.
        rowdyLogoImage.visibility = View.INVISIBLE
        // This button stays invisible, and takes no taps, until something sets it VISIBLE. The
        // delayed post below only reveals the logo.
        nextButton.visibility = View.INVISIBLE
        cardioTitleTxt.visibility = View.INVISIBLE
        descriptionTxt.visibility = View.INVISIBLE

        nextButton.setOnClickListener(DismissClickListener(this))

        // Posted to the main looper because view properties and animators must be touched on the
        // UI thread. The view appears 200 ms after creation.
        handler.postDelayed({
            animateIn(this, rowdyLogoImage)
        }, 200)

        return view
    }

}
