package pagination

import com.paginate.Paginate

/**
 * A list that a screen pages with the paginate library itself: unbinding and the loading row go
 * straight to [paginate].
 */
class PaginateScrollCallback(private val paginate: Paginate) : InfiniteScrollCallback() {

    override fun unbind() = paginate.unbind()

    override fun setEnabled(enabled: Boolean) {
        loadingRowShown = enabled
        paginate.setHasMoreDataToLoad(enabled)
    }
}
