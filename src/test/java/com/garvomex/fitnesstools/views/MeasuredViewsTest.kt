/*
 * Measures SquareView, SquareImageViewByWidth and WidthImageView under Robolectric through the
 * size helper. The helper pairs a width spec of the chosen mode with an exact height spec and
 * returns the measured width and height.
 */
package com.garvomex.fitnesstools.views

import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeasuredViewsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val attrs = Robolectric.buildAttributeSet().build()

    private fun View.size(width: Int, widthMode: Int, height: Int): Pair<Int, Int> {
        measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        return measuredWidth to measuredHeight
    }

    @Test
    fun squareViewsTakeTheirWidthAsHeight() {
        // The height spec asks for exactly 50 and then 500, yet both views report 200 by 200, so
        // their height follows the width.
        assertEquals(200 to 200, SquareView(context, attrs).size(200, MeasureSpec.EXACTLY, 50))
        assertEquals(200 to 200, SquareImageViewByWidth(context, attrs).size(200, MeasureSpec.EXACTLY, 500))
    }

    @Test
    fun widthImageViewKeepsTheDrawableRatio() {
        val view = WidthImageView(context, attrs)
        assertEquals(300 to 40, view.size(300, MeasureSpec.EXACTLY, 40))
        view.setImageDrawable(ShapeDrawable().apply { intrinsicWidth = 200; intrinsicHeight = 100 })
        // A 200 by 100 drawable halves the width: 300 wide gives 150 tall, which overrides the
        // exact height of 40.
        assertEquals(300 to 150, view.size(300, MeasureSpec.AT_MOST, 40))
        view.setImageDrawable(ShapeDrawable().apply { intrinsicWidth = 3; intrinsicHeight = 1 })
        // At 3 by 1, 100 / 3 is 33.3, and the view is expected to round that up to 34.
        assertEquals(100 to 34, view.size(100, MeasureSpec.EXACTLY, 40))
    }
}
