package app.startup;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvomex.pushup.ui.ReportActivity;
import com.garvomex.pushup.ui.StartUpActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 moves from StartUpFragment to a new SlideMenuFragment; any other value opens
 * ReportActivity.
 */
public final class MenuClickListener2 implements View.OnClickListener {
    public final int action;
    public final StartUpFragment owner;

    public MenuClickListener2(StartUpFragment startUpFragment, int action) {
        this.action = action;
        this.owner = startUpFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                StartUpFragment fragment = owner;
                int initialSlide = StartUpFragment.INITIAL_SLIDE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The outgoing fragment gets 8388613 for both a0 and b0, and the incoming one gets
                // 8388611 below. NavClickListener uses the same values the other way round, so the
                // two directions mirror each other.
                j1.l_2 firstSlide = new j1.k_2(8388613);
                firstSlide.f = 300L;
                fragment.a0(firstSlide);
                j1.l_2 secondSlide = new j1.k_2(8388613);
                secondSlide.f = 300L;
                fragment.b0(secondSlide);
                StartUpActivity startUpActivity = fragment.activity;
                if (startUpActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The new fragment is stored first; the a0 and b0 calls and showFragment below all
                // go through getCurrentFragment.
                startUpActivity.currentFragment = new SlideMenuFragment();
                StartUpActivity startUpActivity2 = fragment.activity;
                if (startUpActivity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment = startUpActivity2.getCurrentFragment();
                j1.l_2 nextFirstSlide = new j1.k_2(8388611);
                nextFirstSlide.f = 300L;
                currentFragment.a0(nextFirstSlide);
                StartUpActivity startUpActivity3 = fragment.activity;
                if (startUpActivity3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment2 = startUpActivity3.getCurrentFragment();
                j1.l_2 nextSecondSlide = new j1.k_2(8388611);
                nextSecondSlide.f = 300L;
                currentFragment2.b0(nextSecondSlide);
                StartUpActivity startUpActivity4 = fragment.activity;
                if (startUpActivity4 != null) {
                    // Shown under the tag "SlideMenuFragment".
                    startUpActivity4.showFragment(startUpActivity4.getCurrentFragment(), "SlideMenuFragment");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                return;
            default:
                StartUpFragment fragment2 = owner;
                int initialSlide2 = StartUpFragment.INITIAL_SLIDE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                StartUpActivity startUpActivity5 = fragment2.activity;
                if (startUpActivity5 != null) {
                    // Started through the fragment's launchActivity, with the activity as context.
                    fragment2.launchActivity(new Intent(startUpActivity5, (Class<?>) ReportActivity.class));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
        }
    }
}
