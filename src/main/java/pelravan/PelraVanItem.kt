package pelravan

/**
 * One unavailability of the user on a business-matching day, from start to end (timestamps).
 */
data class PelraVanItem(
    val id: Int,
    val start: Long,
    val end: Long
)
