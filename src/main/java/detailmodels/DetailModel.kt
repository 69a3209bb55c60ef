package detailmodels

/**
 * The header of a details list: its title and description.
 */
data class DetailModel(
    val title: String?,
    val description: String?
)
