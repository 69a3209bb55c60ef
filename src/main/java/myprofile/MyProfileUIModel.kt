package myprofile

/**
 * What the my-profile screen is asked to do next.
 */
sealed class MyProfileUIModel {

    /** Opens the attendees of the event that carry the tag with the id [attendeeId]. */
    data class Attendees(val eventId: Int, val attendeeId: Int) : MyProfileUIModel()
}
