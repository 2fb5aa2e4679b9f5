/*
 * Pins down the small helpers in AppUtils. It covers colour lightness and linear blending,
 * precondition checks with their exact exception types and messages, clamp, and compactList. It
 * also covers copying the nearest ancestor's hint into an EditorInfo, and a permission check that
 * combines the grant state with the app-ops mode.
 */
package app.util

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun colours() {
        assertTrue(AppUtils.isLightColor(Color.WHITE))
        assertTrue(AppUtils.isLightColor(Color.YELLOW))
        // Mid grey at 128 per channel already counts as not light, as do black and fully
        // transparent.
        assertFalse(AppUtils.isLightColor(Color.rgb(128, 128, 128)))
        assertFalse(AppUtils.isLightColor(Color.BLACK))
        assertFalse(AppUtils.isLightColor(Color.TRANSPARENT))
        // Halfway between 255 and 0 is 127.5, and the result is 127 per channel. A ratio of 0
        // gives the first colour and 1 gives the second.
        assertEquals(Color.rgb(127, 127, 127), AppUtils.blendColors(Color.WHITE, Color.BLACK, 0.5f))
        assertEquals(Color.RED, AppUtils.blendColors(Color.RED, Color.BLUE, 0f))
        assertEquals(Color.BLUE, AppUtils.blendColors(Color.RED, Color.BLUE, 1f))
    }

    /**
     * Turns a thrown RuntimeException into "Type: message", or null when nothing is thrown, so
     * each assertion checks both the class and the text.
     */
    private fun message(block: () -> Unit): String? = try {
        block(); null
    } catch (e: RuntimeException) {
        "${e.javaClass.simpleName}: ${e.message}"
    }

    @Test
    fun preconditionMessages() {
        // A valid index is returned unchanged.
        assertEquals(2, AppUtils.checkElementIndex(2, 3))
        assertEquals("IndexOutOfBoundsException: index (3) must be less than size (3)", message { AppUtils.checkElementIndex(3, 3) })
        // With index -1 and size -5 the negative index is reported, but with a valid index 1 the
        // negative size is, so the index is checked first.
        assertEquals("IndexOutOfBoundsException: index (-1) must not be negative", message { AppUtils.checkElementIndex(-1, -5) })
        assertEquals("IllegalArgumentException: negative size: -5", message { AppUtils.checkElementIndex(1, -5) })
        // With start 2, end 1 and size 5, the message points at the end index being below the
        // start.
        assertEquals("IndexOutOfBoundsException: end index (1) must not be less than start index (2)", message { AppUtils.checkPositionIndexes(2, 1, 5) })
        assertEquals("IndexOutOfBoundsException: start index (-1) must not be negative", message { AppUtils.checkPositionIndexes(-1, 1, 5) })
        assertEquals("IndexOutOfBoundsException: end index (6) must not be greater than size (5)", message { AppUtils.checkPositionIndexes(0, 6, 5) })
        assertEquals("IndexOutOfBoundsException: index (6) must not be greater than size (5)", message { AppUtils.checkPositionIndex(6, 5) })
        // A null message object appears as the text "null".
        assertEquals("IllegalArgumentException: null", message { AppUtils.checkArgument(false, null) })
        assertEquals("NullPointerException: name", message { AppUtils.checkNotNull(null, "name") })
        assertEquals("IllegalStateException: not ready", message { AppUtils.checkState(false, "not ready") })
        // An end equal to the size passes, because positions run from 0 to size inclusive.
        assertNull(message { AppUtils.checkPositionIndexes(0, 5, 5) })
    }

    @Test
    fun clampAndCompactList() {
        assertEquals(5, AppUtils.clamp(5, 0, 10))
        assertEquals(0, AppUtils.clamp(-1, 0, 10))
        assertEquals(10, AppUtils.clamp(11, 0, 10))
        // When min exceeds max, as with 10 and 3, the result is min.
        assertEquals(10, AppUtils.clamp(5, 10, 3))
        assertEquals(emptyList<Any>(), AppUtils.compactList(mutableListOf<Any>()))
        val one = mutableListOf("a")
        // A one-element list comes back as a separate list, so adding "b" to the source afterwards
        // leaves it as ["a"]. With two elements, the same list object is returned.
        val compact = AppUtils.compactList(one)
        one += "b"
        assertEquals(listOf("a"), compact)
        val two = mutableListOf("a", "b")
        assertSame(two, AppUtils.compactList(two))
    }

    /**
     * A parent that supplies a hint through WithHint.
     */
    class HintFrame(context: Context) : FrameLayout(context), WithHint {
        override fun getHint(): CharSequence = "Your name"
    }

    @Test
    fun applyHintTextTakesTheNearestHint() {
        val field = View(context)
        // The field sits under a plain FrameLayout inside the HintFrame, so the hint is found by
        // climbing past a parent that has none.
        HintFrame(context).addView(FrameLayout(context).apply { addView(field) })
        val connection = BaseInputConnection(field, false)
        val info = EditorInfo()
        // The connection passed in is returned, and the empty hintText is filled from the nearest
        // ancestor. A hint already set is kept. With a null connection the call returns null and
        // leaves the hint unset.
        assertSame(connection, AppUtils.applyHintText(connection, info, field))
        assertEquals("Your name", info.hintText)
        val own = EditorInfo().apply { hintText = "own" }
        AppUtils.applyHintText(connection, own, field)
        assertEquals("own", own.hintText)
        val none = EditorInfo()
        assertNull(AppUtils.applyHintText(null, none, field))
        assertNull(none.hintText)
    }

    @Test
    fun checkPermission() {
        // Matches PackageManager's values: -1 when not granted and 0 once granted.
        assertEquals(-1, AppUtils.checkPermission(context, Manifest.permission.CAMERA))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET)
        assertEquals(0, AppUtils.checkPermission(context, Manifest.permission.CAMERA))
        assertEquals(0, AppUtils.checkPermission(context, Manifest.permission.INTERNET))
        val appOps = context.getSystemService(AppOpsManager::class.java)
        // The permission stays granted, but with the camera op set to IGNORED the result becomes
        // -2.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, AppUtils.checkPermission(context, Manifest.permission.CAMERA))
    }
}
