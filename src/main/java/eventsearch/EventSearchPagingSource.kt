/*
 * Pages the events found by a search phrase. The first page is mapped by LocationSessionMapper
 * (kind 2) and handed to SwitchedCallback (kind 7), which wraps the initial callback in an
 * InitialLoadCallback. Later pages are turned into EventResult items here. Every request joins the
 * shared CompositeDisposable, and errors go to onErrorCallback.
 */
package eventsearch

import app.callbacks2.SwitchedCallback
import app.event.usecase.FetchDataUseCase
import app.search.LocationSessionMapper
import app.search.SearchResult
import com.quaderel.app.ui.UIMapper
import domain.event.EventSearchDomainModel
import domain.event.SearchForEventsDomainBody
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import paging.PagedSource

/**
 * The events found by phrase. The first page goes through the merged callback; each later page is
 * asked for with the id of the last loaded event as maxId.
 */
class EventSearchPagingSource(
    private val searchEventsUseCase: FetchDataUseCase,
    private val searchArguments: SearchForEventsDomainBody,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : PagedSource<Int, SearchResult>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<SearchResult>) {
        compositeDisposable.add(
            searchEventsUseCase.execute(searchArguments)
                .map(LocationSessionMapper(UIMapper, 2))
                .subscribe(SwitchedCallback(this, InitialLoadCallback(callback), 7) as Consumer<Any>, Consumer { onErrorCallback(it) })
        )
    }

    /**
     * The key is the last loaded event's id, taken from getKey and sent as maxId, so the next page
     * continues after that event.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<SearchResult>) {
        compositeDisposable.add(
            searchEventsUseCase.execute(searchArguments.copy(maxId = params.key))
                .subscribe({ callback.onResult(toResults(it)) }) { onErrorCallback(it) }
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<SearchResult>) {
        // Results are only appended.
    }

    /**
     * Each item is treated as an EventResult, the only type toResults builds; any other
     * SearchResult type would throw here.
     */
    override fun getKey(item: SearchResult) = (item as SearchResult.EventResult).event.id

    private fun toResults(result: EventSearchDomainModel): List<SearchResult> =
        result.events.map { SearchResult.EventResult(it) }
}
