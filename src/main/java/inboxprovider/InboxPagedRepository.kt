package inboxprovider

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import inboxmodel.InboxMessageItem

/**
 * The paged messages of the open thread: [inboxOffset] counts the pages loaded from the server,
 * and [onError] reports a page that failed to load.
 */
interface InboxPagedRepository {

    var inboxOffset: Int

    fun onError(error: Throwable?)

    /** The stored messages of the thread with the id [threadId], newest last, as list rows. */
    fun getPagedMessages(threadId: Int): LiveData<PagedList<InboxMessageItem>>
}
