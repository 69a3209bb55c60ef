package speakers

/** A search among the speakers of one SpeakerComponent. */
data class SearchSpeakersDomainBody(
    val searchPhrase: String,
    val componentId: Int
)
