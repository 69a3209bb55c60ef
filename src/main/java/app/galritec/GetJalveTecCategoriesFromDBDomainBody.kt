/*
 * Carries the component id whose categories are read from the store.
 */
package app.galritec

data class GetJalveTecCategoriesFromDBDomainBody(val jalveTecComponentId: Int)
