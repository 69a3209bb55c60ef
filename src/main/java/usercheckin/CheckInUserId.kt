package usercheckin

/**
 * The id of the first user a check-in search found (null when none), and whether more users match.
 */
data class CheckInUserId(
    @JvmField val userId: String?,
    @JvmField val hasMoreItems: Boolean
)
