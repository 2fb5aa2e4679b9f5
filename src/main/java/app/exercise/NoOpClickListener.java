package app.exercise;

import android.view.View;

/** Does nothing; set on a view so that it consumes clicks. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * The constructor argument is ignored, so both instances behave the same. Setting a click
     * listener makes the view clickable, so touches stop there.
     */
    public static final NoOpClickListener NO_OP = new NoOpClickListener(0);
    public static final NoOpClickListener NO_OP_ALT = new NoOpClickListener(1);

    public NoOpClickListener(int mode) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
