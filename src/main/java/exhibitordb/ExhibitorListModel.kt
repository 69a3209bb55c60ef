package exhibitordb

/** A member of an exhibitor's team, by the names the exhibitor search matches. */
data class ExhibitorListModel(
    @JvmField val firstName: String,
    @JvmField val lastName: String
)
