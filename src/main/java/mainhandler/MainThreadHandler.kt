/*
 * Builds a main-looper Handler that posts asynchronous messages where the platform allows it. The
 * handler is wrapped once in a HandlerContext when the object is initialised.
 */
package mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    // null when the main looper handler cannot be created
    private val mainHandlerContext: HandlerContext? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        // From API 28 the static Handler.createAsync is looked up by reflection; if that lookup
        // fails it throws here rather than falling back.
        if (Build.VERSION.SDK_INT >= 28) {
            val createAsync = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            val handler = createAsync.invoke(null, looper)
            return handler as Handler
        }
        // hidden async constructor, falls back to a plain handler when it is missing
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The final true asks the hidden constructor for an asynchronous handler.
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
