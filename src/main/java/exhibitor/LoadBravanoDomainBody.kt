/*
 * Pairs an event id with a component id as one immutable value.
 */
package exhibitor

data class LoadBravanoDomainBody(
    val eventId: Int,
    val bravanoComponentId: Int
)
