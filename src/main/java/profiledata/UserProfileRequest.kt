package profiledata

/**
 * A request for a user's profile: the uuid of the user asking ([userId]), the uuid of the profile
 * wanted, and the event it is looked at in (null outside an event).
 */
data class UserProfileRequest(
    val userId: String,
    val uuid: String,
    val eventId: Int? = null
) {
    /**
     * The form the merged Java callbacks call: bit 4 of [defaults] leaves [eventId] at its
     * default (null), as Kotlin's own default arguments do.
     */
    constructor(userId: String, uuid: String, eventId: Int?, defaults: Int) :
        this(userId, uuid, if (defaults and 4 != 0) null else eventId)
}
