/*
 * Handles two kinds of click, chosen by an integer code. Code 0 is the WeightDialog save button:
 * it reads the typed weight and height and stores each field that parses as a whole number through
 * AppUtils. It then computes a body mass index, hands the unit flag and the result to a callback,
 * and closes the dialog. Any other code toggles the stored music flag for a PauseOverlay and swaps
 * the button icon to match. The two untyped references are cast according to that code.
 */
package app.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvomex.absworkout.R;

import app.exercise.PauseOverlay;
import app.common.DebugFlags;
import app.common.Logger;
import app.util.AppUtils;

import kotlin.jvm.functions.Function2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the weight-dialog save path; every other value selects the music toggle.
     */
    public final int action;
    /**
     * Either a WeightDialog or a PauseOverlay, depending on action; a mismatched pairing fails
     * with a ClassCastException on click.
     */
    public final Object any;
    /**
     * The result callback for action 0, or otherwise the ImageView whose icon shows the music
     * state.
     */
    public final Object other;

    public ActionClickListener(Object any, Object other, int action) {
        this.action = action;
        this.any = any;
        this.other = other;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action == 0) {
            WeightDialog dialog = (WeightDialog) this.any;
            Function2 resultCallback = (Function2) this.other;
            if (dialog.isMetric) {
                String kg = dialog.weightInput.getText().toString();
                String cm = dialog.heightCmInput.getText().toString();
                dialog.isMetric = true;
                Context context = dialog.getContext();
                // The chosen unit is saved even when no number below parses, so the next dialog
                // opens in this mode.
                AppUtils.setWeightStoredInKg(context, dialog.isMetric);
                // isDigitsOnly accepts only plain digits, so text such as "70.5" leaves the
                // previous weight in place.
                if ((kg.length() > 0) && TextUtils.isDigitsOnly(kg)) {
                    dialog.weight = Float.parseFloat(kg);
                    Context context2 = dialog.getContext();
                    AppUtils.setWeightValue(context2, dialog.weight);
                }
                // Blank means empty or made only of whitespace / space characters
                boolean isBlank = true;
                for (int index = 0; index < cm.length(); index++) {
                    char ch = cm.charAt(index);
                    if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                        isBlank = false;
                        break;
                    }
                }
                // Storing a metric height zeroes the saved feet and inches, so only the centimetre
                // form stays recorded.
                if ((!isBlank) && TextUtils.isDigitsOnly(cm)) {
                    dialog.heightCm = Float.parseFloat(cm);
                    Context context3 = dialog.getContext();
                    AppUtils.setHeightValue(context3, dialog.heightCm);
                    Context context4 = dialog.getContext();
                    AppUtils.setHeightValueFeet(context4, 0.0f);
                    Context context5 = dialog.getContext();
                    AppUtils.setHeightValueInch(context5, 0.0f);
                }
                // This checks for non-empty text rather than a successful parse, so the BMI may
                // use the values loaded when the dialog opened.
                if (kg.length() > 0 && cm.length() > 0) {
                    if (DebugFlags.enabled) {
                        Logger.log("@@@@@@ ", "weight :: " + dialog.weight, "TAG");
                    }
                    if (DebugFlags.enabled) {
                        Logger.log("@@@@@@ ", "height :: " + dialog.heightCm, "TAG");
                    }
                    Boolean stored = dialog.isMetric;
                    // BMI is kilograms over metres squared: 70 kg and 175 cm give 70 / (1.75 *
                    // 1.75) = 22.86. A height of 0 gives Infinity or NaN from the float division.
                    float bmi = dialog.weight / ((dialog.heightCm / 100) * (dialog.heightCm / 100));
                    resultCallback.invoke(stored, bmi);
                }
            } else {
                String lb = dialog.weightInput.getText().toString();
                String ft = dialog.heightFeetInput.getText().toString();
                String in = dialog.heightInchInput.getText().toString();
                dialog.isMetric = false;
                Context context6 = dialog.getContext();
                AppUtils.setWeightStoredInKg(context6, dialog.isMetric);
                if ((lb.length() > 0) && TextUtils.isDigitsOnly(lb)) {
                    dialog.weight = Float.parseFloat(lb);
                    Context context7 = dialog.getContext();
                    AppUtils.setWeightValue(context7, dialog.weight);
                }
                if ((ft.length() > 0) && TextUtils.isDigitsOnly(ft)) {
                    dialog.heightFeet = Float.parseFloat(ft);
                    Context context8 = dialog.getContext();
                    AppUtils.setHeightValueFeet(context8, dialog.heightFeet);
                    Context context9 = dialog.getContext();
                    // Feet entered in imperial mode clear the stored centimetre height.
                    AppUtils.setHeightValue(context9, 0.0f);
                }
                if ((in.length() > 0) && TextUtils.isDigitsOnly(in)) {
                    dialog.heightInch = Float.parseFloat(in);
                    Context context10 = dialog.getContext();
                    AppUtils.setHeightValueInch(context10, dialog.heightInch);
                }
                if (lb.length() > 0 && ft.length() > 0) {
                    Boolean stored2 = dialog.isMetric;
                    // Imperial BMI is pounds times 703 over total inches squared: 154 lb at 5 ft 9
                    // in is 69 inches, so 154 * 703 / 4761 = 22.74.
                    float bmi2 = (dialog.weight * 703) / (((dialog.heightInch + (dialog.heightFeet * 12)) * (dialog.heightInch + (dialog.heightFeet * 12))) + 0.0f);
                    resultCallback.invoke(stored2, bmi2);
                }
            }
            // Runs after either branch, so the dialog closes on save even when the callback was
            // not invoked.
            dialog.dismiss();
        } else {
            PauseOverlay pauseOverlay = (PauseOverlay) this.any;
            ImageView btn = (ImageView) this.other;

            // Check current On/Off status
            boolean isMusicOn = AppUtils.isMusicOn(pauseOverlay.activity);

            // Flips the stored flag and sets the icon to the new state, so ic_music_off appears
            // after music is turned off.
            if (isMusicOn) {
                AppUtils.setMusicOn(pauseOverlay.activity, false);
                btn.setImageResource(R.drawable.ic_music_off);
            } else {
                AppUtils.setMusicOn(pauseOverlay.activity, true);
                btn.setImageResource(R.drawable.ic_music);
            }

        }
    }
}
