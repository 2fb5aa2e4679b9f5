/*
 * Copies the picked image into the file at ProfileImageStore.imagePath on the IO dispatcher, then
 * has the activity load the profile image. Errors are printed and swallowed, so loadProfileImage
 * runs even if the copy fails.
 */
package app.exercise

import android.net.Uri
import app.ui.ads.ProfileImageStore
import com.garvomex.pushup.ui.UserDetailsFormActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun UserDetailsFormActivity.pickedImageCoroutine(
    activity: UserDetailsFormActivity,
    selectedImageUri: Uri,
) {

    withContext(Dispatchers.IO) {
        try {
            val inputStream = activity.contentResolver.openInputStream(selectedImageUri)
            inputStream?.use {
                // A null stream skips the copy. Otherwise the file at this path is truncated and
                // rewritten; both streams are closed afterwards.
                val outFile = File(ProfileImageStore.imagePath)
                FileOutputStream(outFile).use { out ->
                    val buf = ByteArray(8192)
                    var len: Int
                    // read returns -1 at end of stream, and also keeps its count, so a short final
                    // read writes only len bytes.
                    while (it.read(buf).also { len = it } >= 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    activity.loadProfileImage()
}
