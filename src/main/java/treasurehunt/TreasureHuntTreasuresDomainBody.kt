package treasurehunt

/**
 * Identifies the treasure hunt component whose treasures (with the user's points) are loaded.
 */
data class TreasureHuntTreasuresDomainBody(
    val eventId: Int,
    val componentId: Int
)
