package com.garvomex.fitnesstools.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height always equals its measured width.
 */
public final class SquareImageViewByWidth extends AppCompatImageView {
   /**
    * Only the attribute constructor is defined, so creating it from code needs an AttributeSet.
    */
   public SquareImageViewByWidth(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // The width spec is used for both dimensions, so the view stays square.
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
   }
}
