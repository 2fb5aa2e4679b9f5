package com.garvomex.fitnesstools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain view kept square; any height set in the layout is ignored.
 */
public final class SquareView extends View {
   public SquareView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // The width spec is used for both dimensions, so the view stays square.
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
   }
}
