package maps

/**
 * One piece of a text that is handed on in parts; the parts' texts are joined in order.
 */
data class TextMap(@JvmField val text: String)
