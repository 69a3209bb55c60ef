package profile

import com.quaderel.domain.user.UserDomainModel

/**
 * What the profile presenter has loaded: a user, and whether that user is the signed-in one.
 */
sealed class ProfileState {

    data class UserLoaded(val user: UserDomainModel, val isMyProfile: Boolean) : ProfileState()
}
