package repository

/**
 * The attendee lists under the name the di factory and wiring providers give them; the calls are
 * app.agenda.AttendeeRepository's.
 */
interface AttendeesRepository : app.agenda.AttendeeRepository
