/*
 * Both paths are rebuilt on every read from the application context's files folder, so MyApp's
 * context must exist before either is used. Neither getter creates the file or the folder.
 */
package app.ui.ads

import com.garvomex.pushup.ui.MyApp
import java.io.File

/**
 * Where the profile picture and the shared screenshots live, under the app's files folder. The
 * screenshot folder is deleted when StartUpActivity is destroyed; the picture is kept.
 */
object ProfileImageStore {
    @JvmStatic
    val imagePath: String
        get() = File(MyApp.companion.appContext.filesDir, "profile_image.jpg").path

    @JvmStatic
    val directory: String
        get() = File(MyApp.companion.appContext.filesDir, "shared_images").path
}
