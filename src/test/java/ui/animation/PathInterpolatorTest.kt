/*
 * Checks ui.animation.PathInterpolator against Paths drawn with native graphics: a quadratic curve
 * for values inside 0 to 1, and a line for values at and beyond its ends.
 */
package ui.animation

import android.graphics.Path
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PathInterpolatorTest {
    @Test
    fun curvedPath() {
        // x = t², y = 2t - t², so y = 2√x - x
        val curve = PathInterpolator(Path().apply { quadTo(0f, 1f, 1f, 1f) })
        // x = 0.25 gives √x = 0.5, so y = 1 − 0.25 = 0.75; x = 0.64 gives √x = 0.8, so y = 1.6 −
        // 0.64 = 0.96.
        assertEquals(0.75f, curve.getInterpolation(0.25f), 5e-3f)
        assertEquals(0.96f, curve.getInterpolation(0.64f), 5e-3f)
    }

    @Test
    fun outsideZeroToOneIsClampedWhateverThePathEnds() {
        val half = PathInterpolator(Path().apply { lineTo(1f, 0.5f) })
        assertEquals(0f, half.getInterpolation(-0.5f), 0f)
        assertEquals(1f, half.getInterpolation(1f), 0f)
        assertEquals(1f, half.getInterpolation(1.5f), 0f)
    }
}
