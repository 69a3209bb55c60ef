package helpdesk

import io.reactivex.functions.Function

/**
 * Key selector for `distinct`: [DEFAULT] uses the item itself as its key, so equal items are
 * emitted once.
 */
enum class KeySelector : Function<Any, Any> {
    DEFAULT;

    override fun apply(t: Any): Any = t

    companion object {
        /** The merged Java callbacks' name for [DEFAULT]. */
        @JvmField
        val INSTANCE: KeySelector = DEFAULT
    }
}
