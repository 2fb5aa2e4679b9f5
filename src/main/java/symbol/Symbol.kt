package symbol

/**
 * A unique marker value, compared by identity.
 */
class Symbol(symbol: String)
