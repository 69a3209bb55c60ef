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
{
    /** [lastPhotoTimestamp] under the name the merged photo store step (DispatchRunnable kind 3) reads. */
    @JvmField val timestamp: Long? = lastPhotoTimestamp
}
