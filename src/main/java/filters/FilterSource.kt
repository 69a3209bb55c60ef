package filters

/**
 * A paged source of filter items (ActionDispatcher kind 7 hands each loaded page to its callback);
 * [type] names the filter list it pages.
 */
class FilterSource(@JvmField val type: Int)
