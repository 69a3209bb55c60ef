package users

/**
 * A profile tag as stored with a user row (as JSON, through the database's converters).
 */
data class ProfileTagRecord(
    val id: Int,
    val name: String,
    val parentId: Int,
    val eventId: Int,
    val color: String?,
)
