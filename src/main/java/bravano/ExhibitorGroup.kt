package bravano

/** The stored exhibitors of one group (a map location's stand), with their teams. */
data class ExhibitorGroup(
    @JvmField val bravano: List<ExhibitorDetails>
)
