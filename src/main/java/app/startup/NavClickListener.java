package app.startup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvomex.pushup.ui.StartUpActivity;
import com.garvomex.pushup.ui.UserDetailsFormActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 moves from StartUpFragment to a new BeReadyFragment; any other value opens
 * UserDetailsFormActivity.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final StartUpFragment owner;

    public NavClickListener(StartUpFragment startUpFragment, int action) {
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
                // This mirrors MenuClickListener2: here the outgoing fragment gets 8388611 and the
                // incoming one gets 8388613.
                j1.l_2 firstSlide = new j1.k_2(8388611);
                firstSlide.f = 300L;
                fragment.a0(firstSlide);
                j1.l_2 secondSlide = new j1.k_2(8388611);
                secondSlide.f = 300L;
                fragment.b0(secondSlide);
                StartUpActivity startUpActivity = fragment.activity;
                if (startUpActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The new fragment is stored first; the a0 and b0 calls and showFragment below all
                // go through getCurrentFragment.
                startUpActivity.currentFragment = new BeReadyFragment();
                StartUpActivity startUpActivity2 = fragment.activity;
                if (startUpActivity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment = startUpActivity2.getCurrentFragment();
                j1.l_2 nextFirstSlide = new j1.k_2(8388613);
                nextFirstSlide.f = 300L;
                currentFragment.a0(nextFirstSlide);
                StartUpActivity startUpActivity3 = fragment.activity;
                if (startUpActivity3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment2 = startUpActivity3.getCurrentFragment();
                j1.l_2 nextSecondSlide = new j1.k_2(8388613);
                nextSecondSlide.f = 300L;
                currentFragment2.b0(nextSecondSlide);
                StartUpActivity startUpActivity4 = fragment.activity;
                if (startUpActivity4 != null) {
                    // Shown under the tag "BeReadyFragment".
                    startUpActivity4.showFragment(startUpActivity4.getCurrentFragment(), "BeReadyFragment");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                return;
            default:
                StartUpFragment fragment2 = owner;
                int initialSlide2 = StartUpFragment.INITIAL_SLIDE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // context and startUpActivity5 read the same field twice, so it must be set for
                // both reads.
                Context context = fragment2.activity;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                StartUpActivity startUpActivity5 = fragment2.activity;
                if (startUpActivity5 != null) {
                    Intent intent = new Intent(startUpActivity5, (Class<?>) UserDetailsFormActivity.class);
                    // The form is always opened with profile_fragment_not_from_change_value set to
                    // false.
                    intent.putExtra("profile_fragment_not_from_change_value", false);
                    context.startActivity(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
        }
    }
}
