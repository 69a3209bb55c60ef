/*
 * Wraps a single component id in a typed data class.
 */
package domain.privario

data class GetPrivaRioPhotosDomainBody(
    val componentId: Int
)
