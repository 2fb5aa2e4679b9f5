package mainhandler

import android.os.Handler

/**
 * A handler with an optional name, and whether work already on the handler's thread runs at once
 * instead of being posted.
 */
internal class HandlerContext(handler: Handler, name: String?, invokeImmediately: Boolean)
