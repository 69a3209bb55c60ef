package domain.privario

/**
 * Likes or unlikes one photo of a photo booth component for the logged-in user.
 */
data class ResponseRequest(
    val eventId: Int,
    val componentId: Int,
    val privaRioPhotoId: Int,
    val isCurrentUserLiked: Boolean
)
