package listmodels

/**
 * One loaded entry of a list screen.
 */
data class ListModel(
    val id: Int,
    val title: String?
)
