package treasurehunt

/**
 * A scanned treasure: the event and the uuid read from its QR code.
 */
data class TreasureHuntTreasureDomainBody(
    val eventId: Int,
    val qrUuid: String
)
