/*
 * QR code data where text and deepLink may be null but qrCodeId is required.
 */
package domain.qrcode

data class QrCodeDomainModel(
    val text: String?,
    val deepLink: String?,
    val qrCodeId: Int
)
