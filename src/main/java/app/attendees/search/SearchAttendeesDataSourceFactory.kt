/*
 * Builds a fresh SearchAttendeesPagingSource on each create() call. Every source gets the same
 * loader, search arguments, disposable container and error callback, so the subscriptions of all
 * sources collect in one CompositeDisposable that the owner clears.
 */
package app.attendees.search

import androidx.paging.DataSource
import app.attendee.domainbody.SearchAttendeesDomainBody
import app.attendees.usecase.DomainBodyLoader
import app.search.SearchResult
import io.reactivex.disposables.CompositeDisposable

class SearchAttendeesDataSourceFactory(
    private val searchAttendeesUseCase: DomainBodyLoader,
    private val searchArguments: SearchAttendeesDomainBody,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : DataSource.Factory<String, SearchResult>() {

    override fun create(): DataSource<String, SearchResult> = SearchAttendeesPagingSource(
        searchAttendeesUseCase,
        searchArguments,
        compositeDisposable,
        onErrorCallback
    )
}
