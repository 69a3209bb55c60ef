package pelravan

/**
 * One day of the business-matching calendar: the event day's id and its date string.
 */
data class PelraVanDay(
    @JvmField val id: Int,
    @JvmField val date: String
)
