package profile

import profiledata.ProfileRepository

/**
 * Loads a user's profile for the signed-in user: the current user's uuid asks [profileRepository]
 * for the profile of the argument's uuid (CallbackDispatcher's default), and [UserProfileMapping]
 * gives the result.
 */
class UserProfileLoader(@JvmField val profileRepository: ProfileRepository)
