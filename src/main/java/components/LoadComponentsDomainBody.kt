package components

/**
 * The photos of a photo booth component to fetch and store, as the merged component-load step
 * builds the request (ActionDispatcher kind 8); a null timestamp asks for the first page.
 */
data class LoadComponentsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val lastPhotoTimestamp: Long?
)
