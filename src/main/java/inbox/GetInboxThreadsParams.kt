package inbox

/**
 * The page of threads after [lastThreadId] (null: the first page), from the archived list when
 * [isArchived].
 */
data class GetInboxThreadsParams(
    val lastThreadId: Int?,
    val isArchived: Boolean
)
