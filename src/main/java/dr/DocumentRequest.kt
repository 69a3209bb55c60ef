package dr

/**
 * A document resource to download and store: the resource's id and the document's address.
 */
data class DocumentRequest(
    val resourceId: Int,
    val url: String
)
