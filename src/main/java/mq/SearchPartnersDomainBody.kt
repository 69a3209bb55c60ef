package mq

/**
 * A search over the stored partners of the partners component [componentId] by [searchPhrase].
 */
data class SearchPartnersDomainBody(
    val componentId: Int,
    val searchPhrase: String
)
