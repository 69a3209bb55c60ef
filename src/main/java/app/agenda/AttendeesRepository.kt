package app.agenda

/**
 * The attendee loaders name the attendee repository in the plural; it is the one [AttendeeRepository].
 */
typealias AttendeesRepository = AttendeeRepository
