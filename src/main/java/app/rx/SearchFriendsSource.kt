package app.rx

import androidx.paging.ItemKeyedDataSource
import app.search.SearchResult
import domain.event.PersonsSearchResultDomainModel

/**
 * A source of people found by the search [body]: each loaded page of persons is handed to the
 * paging callback as person results, in the order the server sent them; a failed load goes to
 * [onError].
 */
class SearchFriendsSource(
    @JvmField val body: Any,
    @JvmField val onError: (Throwable) -> Unit
) {

    fun mapPersons(response: PersonsSearchResultDomainModel, callback: ItemKeyedDataSource.LoadCallback<SearchResult>) {
        callback.onResult(response.persons.map { SearchResult.PersonResult(it) })
    }

    /** The signed-in attendee, left out of the results; the owner of the search sets it. */
    @JvmField
    var userProvider: attendees.CurrentAttendeeProvider? = null
}
