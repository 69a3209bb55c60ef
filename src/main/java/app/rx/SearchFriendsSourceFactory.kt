/*
 * Either constructor folds its use case into one loadPage function, which every created source
 * calls; all subscriptions join the shared CompositeDisposable, so disposing it drops pending
 * loads, and failures reach onErrorCallback, not the paging callback.
 */
package app.rx

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import app.attendee.domainbody.SearchComponentAttendeesDomainBody
import app.attendees.usecase.DomainSyncer
import app.search.SearchResult
import domain.event.PersonsSearchResultDomainModel
import friends.SearchFriendsDomainBody
import friends.SearchFriendsUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Pages people found by phrase: the user's friends, or the users with access to a component. Each
 * page after the first is asked for with the id of the last loaded person as maxId.
 */
class SearchFriendsSourceFactory private constructor(
    private val loadPage: (maxId: String?) -> Single<PersonsSearchResultDomainModel>,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : DataSource.Factory<String, SearchResult>() {

    /**
     * A null maxId (the first page) keeps the maxId already in searchArguments; any other key
     * replaces it through copy, so loadPage(null) sends searchArguments unchanged.
     */
    constructor(
        searchFriendsUseCase: SearchFriendsUseCase,
        searchArguments: SearchFriendsDomainBody,
        compositeDisposable: CompositeDisposable,
        onErrorCallback: (Throwable) -> Unit
    ) : this(
        { maxId -> searchFriendsUseCase.execute(searchArguments.copy(maxId = maxId ?: searchArguments.maxId)) },
        compositeDisposable,
        onErrorCallback
    )

    /**
     * Same key handling for component attendees: copy takes maxId from the key, or keeps the
     * original one when the key is null.
     */
    constructor(
        searchComponentAttendeesUseCase: DomainSyncer,
        searchArguments: SearchComponentAttendeesDomainBody,
        compositeDisposable: CompositeDisposable,
        onErrorCallback: (Throwable) -> Unit
    ) : this(
        { maxId -> searchComponentAttendeesUseCase.execute(searchArguments.copy(maxId = maxId ?: searchArguments.maxId)) },
        compositeDisposable,
        onErrorCallback
    )

    /**
     * Each call gives a fresh source, as the paging library asks for after invalidation; every
     * source shares the one disposable and error callback.
     */
    override fun create(): DataSource<String, SearchResult> =
        SearchPersonsPagingSource(loadPage, compositeDisposable, onErrorCallback)
}

private class SearchPersonsPagingSource(
    private val loadPage: (maxId: String?) -> Single<PersonsSearchResultDomainModel>,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit
) : ItemKeyedDataSource<String, SearchResult>() {

    /**
     * Ignores the requested initial key and size and loads the first page with a null maxId.
     */
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<SearchResult>) {
        compositeDisposable.add(
            loadPage(null).subscribe({ callback.onResult(toResults(it)) }) { onErrorCallback(it) }
        )
    }

    /**
     * params.key is getKey of the last loaded item, that person's id, sent as maxId.
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<SearchResult>) {
        compositeDisposable.add(
            loadPage(params.key).subscribe({ callback.onResult(toResults(it)) }) { onErrorCallback(it) }
        )
    }

    /**
     * Never calls the callback, so nothing loads ahead of the first page.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<SearchResult>) {
        // Results are only appended.
    }

    /**
     * The cast holds while every item is a PersonResult, which is all toResults produces.
     */
    override fun getKey(item: SearchResult) = (item as SearchResult.PersonResult).person.id

    private fun toResults(result: PersonsSearchResultDomainModel): List<SearchResult> =
        result.persons.map { SearchResult.PersonResult(it) }
}
