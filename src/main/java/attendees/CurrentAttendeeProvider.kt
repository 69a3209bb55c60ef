package attendees

/**
 * The signed-in attendee, by id, for lists that leave that attendee out.
 */
class CurrentAttendeeProvider(@JvmField val currentUserId: String?)
