package pagination

import androidx.recyclerview.widget.RecyclerView
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemCreator
import com.paginate.recycler.LoadingListItemSpanLookup

/**
 * Pages [recyclerView] with the paginate library: [callbacks] load the next page once fewer than
 * [loadingTriggerThreshold] rows are left below the last visible one; with [addLoadingListItem],
 * a row from [loadingItemCreator] is shown at the end while a page loads.
 */
class InfiniteScroller(
    recyclerView: RecyclerView,
    callbacks: InfiniteScrollCallback.PaginationCallbacks,
    loadingTriggerThreshold: Int,
    addLoadingListItem: Boolean,
    loadingItemCreator: LoadingListItemCreator,
    spanLookup: LoadingListItemSpanLookup
) : InfiniteScrollCallback() {

    private val paginate: Paginate = Paginate.with(recyclerView, object : Paginate.Callbacks {
        override fun onLoadMore() = callbacks.loadMore()
        override fun isLoading() = callbacks.isLoading()
        override fun hasLoadedAllItems() = !callbacks.hasMorePages()
    })
        .setLoadingTriggerThreshold(loadingTriggerThreshold)
        .addLoadingListItem(addLoadingListItem)
        .setLoadingListItemCreator(loadingItemCreator)
        .setLoadingListItemSpanSizeLookup(spanLookup)
        .build()

    override fun unbind() = paginate.unbind()

    override fun setEnabled(enabled: Boolean) {
        loadingRowShown = enabled
        paginate.setHasMoreDataToLoad(enabled)
    }
}

/**
 * Pages the list with [callbacks]: the next page is asked for [offset] rows before the end; with
 * [initialEnabled] the loading row from [errorHandler] is shown while a page loads.
 */
fun RecyclerView.infiniteScrolling(
    callbacks: InfiniteScrollCallback.PaginationCallbacks,
    offset: Int,
    initialEnabled: Boolean,
    errorHandler: LoadingListItemCreator
): InfiniteScrollCallback =
    InfiniteScroller(this, callbacks, offset, initialEnabled, errorHandler, ScrollLayoutHelper(layoutManager))
