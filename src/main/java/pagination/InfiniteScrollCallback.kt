package pagination

/**
 * A list that asks for its next page when it is scrolled near its end; the screen answers through
 * [PaginationCallbacks].
 */
abstract class InfiniteScrollCallback {

    /** Stops watching the list; it no longer asks for pages. */
    abstract fun unbind()

    /** Shows (true) or hides (false) the loading row at the end of the list. */
    abstract fun setEnabled(enabled: Boolean)

    /** The name the social media screen calls; the same as unbind. */
    fun unregister() = unbind()

    /** The name the new-thread screen calls; the same as unbind. */
    fun release() = unbind()

    /** Shows the loading row again, so that paging that stopped starts over. */
    fun reset() = setEnabled(true)

    /** The names the attendee and new-thread screens use for the loading row. */
    fun setLoading(loading: Boolean) = setEnabled(loading)

    var isLoading: Boolean
        @JvmName("isPagingLoading") get() = loadingRowShown
        @JvmName("setPagingLoading") set(value) {
            setEnabled(value)
        }

    protected var loadingRowShown: Boolean = true

    interface PaginationCallbacks {

        /** Asks for the next page. */
        fun loadMore()

        /** True while a page is being loaded: no further page is asked for. */
        fun isLoading(): Boolean

        /** False once the last page has been loaded. */
        fun hasMorePages(): Boolean

        /** A page failed to load; nothing is done unless the screen handles it. */
        fun onLoadMoreFailed() {}
    }
}
