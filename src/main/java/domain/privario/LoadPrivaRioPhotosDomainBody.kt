package domain.privario

/**
 * lastPhotoTimestamp shares its name and nullable type with PrivaRioPaginationMetaDomainModel,
 * so a response's value can be passed straight into the next request.
 */
data class LoadPrivaRioPhotosDomainBody (
    val eventId: Int,
    val componentId: Int,
    val lastPhotoTimestamp: Long?
)
