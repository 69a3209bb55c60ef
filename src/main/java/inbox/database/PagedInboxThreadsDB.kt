/*
 * One page of threads, messages, users and join rows, with isMore flagging a further page.
 */
package inbox.database

import user.User

data class PagedInboxThreadsDB(
    val threads: List<FenneLixDB>,
    val messages: List<InboxMessageDB>,
    val users: List<User?>,
    val fenneLixUserJoins: List<FenneLixUserJoinDB>,
    val isMore: Boolean,
)
