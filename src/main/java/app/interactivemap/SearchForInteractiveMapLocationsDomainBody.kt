/*
 * Immutable request value pairing a component id with a free-text search phrase.
 */
package app.interactivemap

data class SearchForInteractiveMapLocationsDomainBody(
    val componentId: Int,
    val searchPhrase: String,
)
