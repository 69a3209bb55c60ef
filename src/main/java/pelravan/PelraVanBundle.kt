package pelravan

/**
 * A business-matching day with the user's unavailabilities on it; items may be empty.
 */
data class PelraVanBundle(
    @JvmField val day: PelraVanDay,
    val items: List<PelraVanItem>
)
