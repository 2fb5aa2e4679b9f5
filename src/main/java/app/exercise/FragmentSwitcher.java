/*
 * Base activity that puts a given fragment in R.id.frameContainer under a tag, replacing whatever
 * fragment was there.
 */
package app.exercise;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvomex.absworkout.R;

import app.debug.BaseFragmentActivity;

public class FragmentSwitcher extends BaseFragmentActivity {
    public final void showFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frameContainer, fragment, tag);
        // commitAllowingStateLoss lets this run after the activity state was saved, at the cost
        // that the swap may be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
