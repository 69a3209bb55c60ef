package app.attendees.search

import androidx.paging.ItemKeyedDataSource
import app.attendee.domainbody.SearchAttendeesDomainBody
import app.attendees.usecase.DomainBodyLoader
import app.search.SearchResult
import domain.event.PersonsSearchResultDomainModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Item-keyed source: every page after the first is requested with the key of the last loaded item,
 * passed on as maxId.
 */
class SearchAttendeesPagingSource(
    private val searchAttendeesUseCase: DomainBodyLoader,
    private val searchArguments: SearchAttendeesDomainBody,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : ItemKeyedDataSource<String, SearchResult>() {

    /**
     * The first page uses searchArguments as given, with no maxId copied in from params.
     */
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<SearchResult>
    ) {
        // Subscriptions are added to the shared disposable so its owner can cancel pending loads.
        // On error only onErrorCallback runs; the paging callback is not called.
        compositeDisposable.add(
            searchAttendeesUseCase.loadDomain(searchArguments).subscribe({ convertPersons(it, callback) }) {
                onErrorCallback(it)
            }
        )
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<SearchResult>) {
        compositeDisposable.add(
            searchAttendeesUseCase.loadDomain(
                searchArguments.copy(
                    maxId = params.key
                )
            ).subscribe({ convertPersons(it, callback) }) {
                onErrorCallback(it)
            }
        )
    }

    fun convertPersons(
        result: PersonsSearchResultDomainModel,
        callback: LoadCallback<SearchResult>
    ) {
        // Every item built here is a PersonResult, which the cast in getKey relies on.
        val persons = result.persons.map { SearchResult.PersonResult(it) }

        callback.onResult(persons)
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<SearchResult>
    ) {
        // Not implemented
    }

    /**
     * Paging passes this id of the last loaded item to loadAfter, where it becomes maxId.
     */
    override fun getKey(item: SearchResult) = (item as SearchResult.PersonResult).person.id

    /** A failed page, handed to the owner's error callback. */
    fun onError(throwable: Throwable) = onErrorCallback(throwable)

    /** The merged callbacks' name for [convertPersons]. */
    fun handleSearchResponse(result: PersonsSearchResultDomainModel, callback: LoadCallback<SearchResult>) =
        convertPersons(result, callback)
}
