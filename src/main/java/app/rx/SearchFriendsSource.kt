package app.rx

import androidx.paging.ItemKeyedDataSource
import app.callback.MultiActionListener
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

    /** Hands the page to the callback through the merged step (MultiActionListener case 3). */
    fun mapPersons(response: PersonsSearchResultDomainModel, callback: ItemKeyedDataSource.LoadCallback<SearchResult>) {
        MultiActionListener(this, callback, 3).accept(response.persons.map { SearchResult.PersonResult(it) })
    }

    /** The signed-in attendee, left out of the results; the owner of the search sets it. */
    @JvmField
    var userProvider: attendees.CurrentAttendeeProvider? = null
}
