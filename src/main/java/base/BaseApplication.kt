package base

import android.app.Application

/**
 * Base of the app's Application class, MyApp.
 */
open class BaseApplication : Application()
