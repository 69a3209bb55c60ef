package treasurehunt

/**
 * Identifies the treasure hunt component whose leaderboard is loaded.
 */
data class TreasureHuntLeaderboardDomainBody(
    val eventId: Int,
    val componentId: Int
)
