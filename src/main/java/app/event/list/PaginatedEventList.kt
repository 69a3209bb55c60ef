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
