package feedbody

/** The comments of one feed-wall thread of a component. */
data class BralaVoCommentsDomainBody(val eventId: Int, val componentId: Int, val threadId: Int)
