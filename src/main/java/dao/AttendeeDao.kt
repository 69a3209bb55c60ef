package dao

/**
 * The attendee store under the name the mapping3 user repository provider gives it; the work is
 * local.AttendeeDao's.
 */
abstract class AttendeeDao : local.AttendeeDao()
