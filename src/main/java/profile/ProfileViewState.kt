package profile

/**
 * What the profile screen shows after a change of the profile.
 */
sealed class ProfileViewState {

    /** The profile was saved. */
    object Updated : ProfileViewState()
}
