/*
 * A text view that sets the shared bold italic typeface from AppTypefaces as soon as it is built
 * from a layout.
 */
package com.garvomex.pushup.fonts;

import app.fonts.AppTypefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class BoldTextView extends AppCompatTextView {
   public BoldTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Typeface typeface = AppTypefaces.boldItalic;
      this.setTypeface(typeface);
   }
}
