package app.event.list

import androidx.lifecycle.LiveData
import com.quaderel.domain.event.model.EventDomainModel
import androidx.paging.PagedList

/**
 * eventListId and userCoordinates stay null unless they are passed in.
 */
data class PaginatedEventList(
    val livePagedLists: LiveData<PagedList<EventDomainModel>>,
    val title: String,
    val eventListId: Int? = null,
    val userCoordinates: Pair<Double, Double>? = null
)
{
    /** The list's title, id and user coordinates, under the names the merged click handler reads. */
    @JvmField
    val name: String = title

    @JvmField
    val listId: Int? = eventListId

    @JvmField
    val location: Pair<Double, Double>? = userCoordinates
}
