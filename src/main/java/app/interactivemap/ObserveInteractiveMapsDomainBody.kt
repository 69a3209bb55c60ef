/*
 * Immutable request value holding only a component id, compared by value.
 */
package app.interactivemap

data class ObserveInteractiveMapsDomainBody(
    val componentId: Int,
)
