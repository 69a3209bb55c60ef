package availabilityslot

/** A time range (start to end, epoch milliseconds) picked on the availability screen's selected day. */
data class AvailabilitySlot(
    @JvmField val start: Long,
    @JvmField val end: Long
)
