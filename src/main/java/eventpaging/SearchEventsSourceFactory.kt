/*
 * Gives the paging library a fresh source of event search results each time it asks for one. Every
 * source runs the same search: the first page uses the stored arguments, and each later page sets
 * maxId to the last loaded event's id. All requests join the shared CompositeDisposable, and a
 * failure on any page goes to onErrorCallback.
 */
package eventpaging

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import app.event.usecase.FetchDataUseCase
import app.search.SearchResult
import domain.event.EventSearchDomainModel
import domain.event.SearchForEventsDomainBody
import io.reactivex.disposables.CompositeDisposable

/**
 * Pages the events found by phrase. Each page after the first is asked for with the id of the
 * last loaded event as maxId.
 */
class SearchEventsSourceFactory(
    private val searchEventsUseCase: FetchDataUseCase,
    private val searchArguments: SearchForEventsDomainBody,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : DataSource.Factory<Int, SearchResult>() {

    override fun create(): DataSource<Int, SearchResult> =
        SearchEventsPagingSource(searchEventsUseCase, searchArguments, compositeDisposable, onErrorCallback)
}

private class SearchEventsPagingSource(
    private val searchEventsUseCase: FetchDataUseCase,
    private val searchArguments: SearchForEventsDomainBody,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : ItemKeyedDataSource<Int, SearchResult>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<SearchResult>) {
        compositeDisposable.add(
            searchEventsUseCase.execute(searchArguments)
                .subscribe({ callback.onResult(toResults(it)) }) { onErrorCallback(it) }
        )
    }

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
     * toResults only builds EventResult items, so the cast holds for the items this source loads,
     * and their event id serves as the paging key.
     */
    override fun getKey(item: SearchResult) = (item as SearchResult.EventResult).event.id

    private fun toResults(result: EventSearchDomainModel): List<SearchResult> =
        result.events.map { SearchResult.EventResult(it) }
}
