package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities; the billing helper holds its activity under this type.
 */
open class BaseActivity : AppCompatActivity()
