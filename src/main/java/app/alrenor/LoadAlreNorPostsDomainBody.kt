/*
 * Holds the ids for loading posts; sessionId is a plain field for Java callers.
 */
package app.alrenor

data class LoadAlreNorPostsDomainBody(
    val eventId: Int,
    val componentId: Int,
    @JvmField
    val sessionId: Int,
) : discussion.AlreNorBody
