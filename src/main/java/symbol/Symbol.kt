package symbol

/**
 * A unique marker value, compared by identity; the name only tells markers apart when printed.
 */
class Symbol(@JvmField val symbol: String)
