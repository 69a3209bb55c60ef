package inboxprovider

/**
 * The paged messages of the open thread: [inboxOffset] counts the pages loaded from the server,
 * and [onError] reports a page that failed to load.
 */
interface InboxPagedRepository {

    var inboxOffset: Int

    fun onError(error: Throwable?)
}
