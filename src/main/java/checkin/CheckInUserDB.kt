/*
 * Mutable check-in record for one person: names, QR code, optional position, company and avatar,
 * plus a checked-in flag.
 */
package checkin

import attachment.AttachmentEntity

data class CheckInUserDB(
  var id: String,
  var firstName: String,
  var lastName: String,
  var qrCode: String,
  var position: String?,
  var company: String?,
  var avatarAttachment: AttachmentEntity?,
  var checkedIn: Boolean
)
