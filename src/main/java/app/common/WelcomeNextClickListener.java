/*
 * Handles the welcome screen's Next tap. It starts the profile form through the fragment's
 * launchActivity, then finishes the host activity, so pressing back from the form does not return
 * to the welcome.
 */
package app.common;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import app.startup.WelcomeFragment;

/**
 * The welcome's Next: opens the profile form and closes the welcome. The form marks the welcome
 * as shown and starts the start screen again when it is finished or skipped.
 */
public final class WelcomeNextClickListener implements View.OnClickListener {
    public final WelcomeFragment fragment;

    public WelcomeNextClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.requireActivity();
        fragment.launchActivity(new Intent(activity, UserDetailsFormActivity.class));
        activity.finish();
    }
}
