/*
 * Sizes the image so its height follows the drawable's aspect ratio at the width the parent
 * allows. With no drawable set, it measures like a plain image view.
 */
package com.garvomex.fitnesstools.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class WidthImageView extends AppCompatImageView {
   public WidthImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      Drawable drawable = this.getDrawable();
      if (drawable != null) {
         // For example, a width of 300 with a 200x100 drawable gives a height of ceil(300 * 100 /
         // 200) = 150.
         int width = View.MeasureSpec.getSize(widthMeasureSpec);
         // Height follows the drawable's aspect ratio at the measured width.
         this.setMeasuredDimension(width, (int)Math.ceil((float)width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));
      } else {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }
}
