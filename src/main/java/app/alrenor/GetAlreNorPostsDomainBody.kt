/*
 * Holds the event, component and session ids, plus the DiscussionPostState for sorting posts.
 */
package app.alrenor

import discussion.DiscussionPostState

data class GetAlreNorPostsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val sortType: DiscussionPostState
)
