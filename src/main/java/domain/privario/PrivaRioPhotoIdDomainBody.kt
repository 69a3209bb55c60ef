/*
 * Wraps one photo id in its own typed data class.
 */
package domain.privario

data class PrivaRioPhotoIdDomainBody (
    val photoId: Int
)
