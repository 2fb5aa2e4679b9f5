/*
 * One listener class serves two uses, told apart by mode. The sheet constructor fixes mode at 0
 * and stores the exercise. The overlay constructor takes the mode and an ImageView. owner and
 * target are kept as Object and cast back in onClick, so each pairing must match its mode.
 */
package app.startup;

import android.view.View;
import android.widget.ImageView;

import com.garvomex.absworkout.R;

import app.billing.Exercise;
import app.dialogs.WorkoutDayDialog;
import app.exercise.ExerciseListBottomView;
import app.exercise.PauseOverlay;
import app.util.AppUtils;

/**
 * Mode 2 switches the workout sound as the music button switches the music; a list item of the
 * exercise sheet opens that exercise's detail dialog.
 */
public final class ExerciseClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int mode;

    public ExerciseClickListener(PauseOverlay overlay, ImageView button, int mode) {
        this.owner = overlay;
        this.target = button;
        this.mode = mode;
    }

    public ExerciseClickListener(ExerciseListBottomView sheet, Exercise item) {
        this.owner = sheet;
        this.target = item;
        this.mode = 0;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 2 takes the sheet branch, so an overlay built with another mode
        // would fail the cast to ExerciseListBottomView.
        if (this.mode == 2) {
            PauseOverlay pauseOverlay = (PauseOverlay) this.owner;
            ImageView btn = (ImageView) this.target;
            // The stored setting and the icon flip together, so the icon always shows the new state.
            boolean isSoundOn = AppUtils.isSoundOn(pauseOverlay.activity);
            AppUtils.setSoundOn(pauseOverlay.activity, !isSoundOn);
            // isSoundOn holds the old value, so sound that was on gets the off icon.
            btn.setImageResource(isSoundOn ? R.drawable.ic_speaker_off : R.drawable.ic_speaker);
        } else {
            ExerciseListBottomView sheet = (ExerciseListBottomView) this.owner;
            new WorkoutDayDialog(sheet.activity, (Exercise) this.target).show();
        }
    }
}
