package paging

/**
 * Paging state after a page is stored: whether more items can be loaded, and the id of the last
 * stored item (null when the page was empty).
 */
data class MetaResult(
    @JvmField val hasMore: Boolean,
    @JvmField val lastId: Long?
)
