/*
 * Carries a search query and the category id it is limited to.
 */
package app.galritec

data class SearchJalveTecInCategoryDomainBody(val searchQuery: String, val categoryId: Int)
