/*
 * Immutable value holding a single component id, compared by value.
 */
package banners

data class ObserveBannersFromComponentDomainBody(val componentId: Int)
