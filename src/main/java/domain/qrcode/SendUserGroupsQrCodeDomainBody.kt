/*
 * Names an event, a component and a QR code UUID string; the UUID format is unchecked.
 */
package domain.qrcode

data class SendUserGroupsQrCodeDomainBody(
    val eventId: Int,
    val componentId: Int,
    val qrCodeUuid: String,
)
