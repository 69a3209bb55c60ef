/*
 * Pairs a component id with a free-text search phrase as one value.
 */
package exhibitor

data class SearchBravanoDomainBody(
    val componentId: Int,
    val searchPhrase: String
)
