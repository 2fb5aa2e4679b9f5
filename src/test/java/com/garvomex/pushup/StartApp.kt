/*
 * Runs the launcher activity on a 360 by 640 dp xhdpi screen with native graphics. start lets the
 * main looper catch up before it reads the decor view, and printTexts walks the visible views
 * depth first.
 */
package com.garvomex.pushup

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvomex.pushup.ui.StartUpActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Starts the app as its host would: the launcher activity through MyApp; prints the screen's texts, draws it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
        // Each of the forty rounds moves the paused main looper 100 ms ahead and waits 50 ms of
        // real time. That covers about 4 s of posted and delayed work, so startup messages and
        // results posted from other threads run before the screen is read.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        val root = activity.window.decorView
        printTexts(root)
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to target/start.png")
    }

    private fun printTexts(view: View) {
        // A hidden or gone view ends the walk for its whole subtree, even for children that are
        // marked visible.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
