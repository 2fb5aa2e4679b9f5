/*
 * Presents a form for editing body weight and height in either metric (kg, cm) or imperial (lb,
 * ft, in) units. The constructor loads the saved values and unit choice through AppUtils, fills
 * the inputs via updateUnitViews and attaches the click listeners. Its fields are public because
 * those listeners read and change them. The unit buttons flip isMetric and refresh the views. The
 * save listener parses the inputs, stores them, computes BMI and passes it with the unit flag to
 * the callback.
 */
package app.dialogs;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvomex.absworkout.R;

import java.text.DecimalFormat;

import app.exercise.FragmentSwitcher;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeightDialog extends Dialog {

    /**
     * Used as the dialog's context for resources, stored settings and colours.
     */
    public final FragmentSwitcher activity;
    /**
     * Formats every number written into the input fields; its pattern comes from the caller.
     */
    public final DecimalFormat decimalFormat;
    /**
     * true shows the centimetre field and highlights kg/cm; false shows feet and inches and
     * highlights lb/in.
     */
    public boolean isMetric;

    /**
     * Loaded through AppUtils, then overwritten by the save listener when the typed value parses.
     */
    public float weight;
    public float heightCm;

    public final EditText weightInput;
    public final EditText heightCmInput;
    public final EditText heightFeetInput;
    public final EditText heightInchInput;
    public final TextView lbButton;
    public final TextView kgButton;
    public final TextView inButton;
    public final TextView cmButton;

    /**
     * Imperial height parts, kept separately from heightCm; only a save in imperial mode sets
     * them.
     */
    public float heightFeet;
    public float heightInch;

    public WeightDialog(FragmentSwitcher activity, DecimalFormat decimalFormat, Function2<? super Boolean, ? super Float, Unit> resultCallback) {
        super(activity);
        this.activity = activity;
        this.decimalFormat = decimalFormat;
        setContentView(R.layout.weight_update_dialog);

        ConstraintLayout parentLayout = findViewById(R.id.parent_layout);
        weightInput = findViewById(R.id.weight_txt);
        heightCmInput = findViewById(R.id.height_cm_txt);
        heightFeetInput = findViewById(R.id.height_feet_txt);
        heightInchInput = findViewById(R.id.height_inch_txt);
        lbButton = findViewById(R.id.lb_button);
        kgButton = findViewById(R.id.kg_button);
        inButton = findViewById(R.id.in_button);
        cmButton = findViewById(R.id.cm_button);
        Button saveButton = findViewById(R.id.save_button);
        Button cancelButton = findViewById(R.id.cancel_button);

        // Width: 9 / 10
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Nine tenths of the screen width: 1080 pixels give 1080 - 108 = 972.
        width = width - (width / 10);
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        params.width = width;
        // State is loaded before updateUnitViews, which formats these fields into the inputs;
        // reversing the order would show the default zeros.
        isMetric = AppUtils.isWeightStoredInKg(this.activity);
        weight = AppUtils.getWeightValue(this.activity);
        heightCm = AppUtils.getHeightValue(this.activity);
        heightFeet = AppUtils.getHeightValueFeet(this.activity);
        heightInch = AppUtils.getHeightValueInch(this.activity);
        updateUnitViews();

        // Cancel and the lb/kg buttons share WeightDialogClickListener by code; the in and cm
        // buttons forward to lb and kg so both measurements switch together.
        cancelButton.setOnClickListener(new WeightDialogClickListener(this, 0));
        saveButton.setOnClickListener(new ActionClickListener(this, resultCallback, 0));
        lbButton.setOnClickListener(new WeightDialogClickListener(this, 1));
        inButton.setOnClickListener(new ButtonProxyClickListener(this, 0));
        kgButton.setOnClickListener(new WeightDialogClickListener(this, 2));
        cmButton.setOnClickListener(new ButtonProxyClickListener(this, 1));

        weightInput.setOnFocusChangeListener(FocusLogListener.INSTANCE);
    }

    /**
     * Rewrites every visible input from the current fields, so calling it discards any text typed
     * but not yet saved. The filled-background styling marks the active units and the outline
     * styling marks the inactive ones.
     */
    public final void updateUnitViews() {
        if (isMetric) {
            heightCmInput.setVisibility(View.VISIBLE);
            heightFeetInput.setVisibility(View.GONE);
            heightInchInput.setVisibility(View.GONE);
            weightInput.setText("" + decimalFormat.format(weight));
            heightCmInput.setText("" + decimalFormat.format(heightCm));

            kgButton.setBackgroundResource(R.drawable.kg_filled_bg);
            kgButton.setTextColor(ContextCompat.getColor(activity, R.color.white_color));

            cmButton.setBackgroundResource(R.drawable.kg_filled_bg);
            cmButton.setTextColor(ContextCompat.getColor(activity, R.color.white_color));

            lbButton.setBackgroundResource(R.drawable.kg_outline_bg);
            lbButton.setTextColor(ContextCompat.getColor(activity, R.color.red_color));

            inButton.setBackgroundResource(R.drawable.kg_outline_bg);
            inButton.setTextColor(ContextCompat.getColor(activity, R.color.red_color));

        } else {
            heightCmInput.setVisibility(View.GONE);
            heightFeetInput.setVisibility(View.VISIBLE);
            heightInchInput.setVisibility(View.VISIBLE);
            weightInput.setText("" + decimalFormat.format(weight));
            heightFeetInput.setText("" + decimalFormat.format(heightFeet));
            heightInchInput.setText("" + decimalFormat.format(heightInch));

            kgButton.setBackgroundResource(R.drawable.kg_outline_bg);
            kgButton.setTextColor(ContextCompat.getColor(activity, R.color.red_color));

            cmButton.setBackgroundResource(R.drawable.kg_outline_bg);
            cmButton.setTextColor(ContextCompat.getColor(activity, R.color.red_color));

            lbButton.setBackgroundResource(R.drawable.kg_filled_bg);
            lbButton.setTextColor(ContextCompat.getColor(activity, R.color.white_color));

            inButton.setBackgroundResource(R.drawable.kg_filled_bg);
            inButton.setTextColor(ContextCompat.getColor(activity, R.color.white_color));
        }
    }
}
