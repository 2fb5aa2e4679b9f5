/*
 * Draws the activity's root view into a bitmap and saves it on the IO dispatcher through
 * SaveImageCoroutine. It then opens a PNG send intent for the returned Uri, and nothing is shared
 * when that Uri is null.
 */
package app.exercise

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.garvomex.pushup.ui.WorkoutFinishedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareScreenshot(
    activity: WorkoutFinishedActivity
) {
    val view = activity.rootView
    // The root view must already be laid out, since createBitmap throws for a zero width or
    // height.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    view.draw(canvas)

    val imageUri = withContext(Dispatchers.IO) {
        SaveImageCoroutine(activity, bitmap, null).invoke(this, null) as Uri?
    }

    if (imageUri != null) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, imageUri)
            type = "image/png"
        }
        activity.startActivity(shareIntent)
    }
}
