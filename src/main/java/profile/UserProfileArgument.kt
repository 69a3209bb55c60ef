package profile

/** The profile to load: the uuid of its user. */
data class UserProfileArgument(@JvmField val uuid: String)
