/*
 * A text view that sets the shared italic typeface from AppTypefaces as soon as it is built from a
 * layout, replacing any typeface set earlier.
 */
package com.garvomex.pushup.fonts;

import app.fonts.AppTypefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class RegularTextView extends AppCompatTextView {
   public RegularTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Typeface typeface = AppTypefaces.italic;
      this.setTypeface(typeface);
   }
}
