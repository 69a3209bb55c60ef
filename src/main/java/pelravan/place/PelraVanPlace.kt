package pelravan.place

/**
 * A stored meeting place of a business-matching component; sortOrder orders the places in a list.
 */
data class PelraVanPlace(
    val id: Int,
    val name: String,
    val address: String?,
    val sortOrder: Int
)
