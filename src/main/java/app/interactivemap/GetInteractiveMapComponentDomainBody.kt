/*
 * Immutable request value holding a single map id, compared by value.
 */
package app.interactivemap

data class GetInteractiveMapComponentDomainBody(
    val mapId: Int,
)
