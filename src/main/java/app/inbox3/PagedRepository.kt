package app.inbox3

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import inbox.InboxThread

/**
 * The stored inbox threads as a paged list, the archived ones when [isArchived].
 */
interface PagedRepository {

    fun getPagedItemsByFavorite(isArchived: Boolean): LiveData<PagedList<InboxThread>>
}
