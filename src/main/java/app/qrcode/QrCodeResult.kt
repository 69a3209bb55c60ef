/*
 * Outcome of sending a scanned QR code: either the returned code model or the error.
 */
package app.qrcode

import domain.qrcode.QrCodeDomainModel

sealed class QrCodeResult {
    data class QrCodeValid(val qrCode: QrCodeDomainModel) : QrCodeResult()
    data class QrCodeError(val error: Throwable) : QrCodeResult()
}
