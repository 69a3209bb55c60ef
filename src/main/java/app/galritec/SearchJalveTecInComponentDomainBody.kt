/*
 * Carries a search query and the component id it is limited to.
 */
package app.galritec

data class SearchJalveTecInComponentDomainBody(val searchQuery: String, val componentId: Int)
