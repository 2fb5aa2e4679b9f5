/*
 * Builds a closable dialog that shows a BMI value and its category, sized to six sevenths of the
 * screen width, with the value rendered in green through HTML markup.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.garvomex.absworkout.R;

public final class BmiDialog extends Dialog {

    public BmiDialog(Context context, String bmiValue, String bmiCategory) {
        super(context);
        setContentView(R.layout.bmi_dialog);

        ConstraintLayout parentLayout = findViewById(R.id.parent_layout);
        AppCompatImageView animImage = findViewById(R.id.animImage);
        AppCompatTextView titleText = findViewById(R.id.title_txt);
        AppCompatTextView valueText = findViewById(R.id.value_txt);
        AppCompatImageView closeButton = findViewById(R.id.close_button);

        // Width: 6 / 7
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Integer division trims the width: a 1080-pixel screen gives 1080 - 154 = 926 pixels.
        width = width - (width / 7);
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        params.width = width;

        // bmiValue goes into the markup as is, so any HTML characters in it are interpreted by the
        // parser.
        String htmlText = "Your BMI" + "<br>" + "Value: " + "<font color='#49d649'>" + bmiValue + "</font>";

        Spanned styledHtml;
        // HtmlCompat with flag 0 is used on API 24 and above; older releases use the one-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            styledHtml = HtmlCompat.fromHtml(htmlText, 0);
        } else {
            styledHtml = Html.fromHtml(htmlText);
        }

        titleText.setText(styledHtml);
        // The category string is shown as plain text, without markup.
        valueText.setText(bmiCategory);

        closeButton.setOnClickListener(v -> dismiss());
    }
}
