package app.exercise;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.x_2;

import com.garvomex.absworkout.R;

import app.debug.BaseFragmentActivity;

public class FragmentSwitcher extends BaseFragmentActivity {
    /**
     * Builds a new transaction on every call. The fragment and tag target the frameContainer view.
     */
    public final void showFragment(m_2 fragment, String tag) {
        x_2 manager = r.a.g;
        a_2 transaction = new a_2(manager);
        transaction.e(R.id.frameContainer, fragment, tag, 2);
        transaction.d(true);
    }
}
