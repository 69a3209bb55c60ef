package attendees

/**
 * A user's profile, looked up by code. No caller reads a member of it yet.
 */
class UserDetails
