/*
 * Wraps one event id; any Int value is accepted unchecked.
 */
package domain.event

data class EventIdDomainBody(val eventId: Int)
