/*
 * Request body that carries only the event id for loading user tags.
 */
package usertags

data class LoadEventUserTagsDomainBody(val eventId: Int)
