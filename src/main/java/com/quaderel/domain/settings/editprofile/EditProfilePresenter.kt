package com.quaderel.domain.settings.editprofile

import app.agenda.UserRepository
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import countries.ProfileTagWithEventDomainModel

/**
 * The tags the edit-profile screen offers: the merged handlers read the signed-in user through
 * [userRepository] (SwitchingFunction) and join the event's available tags with the user's own
 * (RxDispatchHandler) in [onSaveEditProfile].
 */
class EditProfilePresenter(
    @JvmField val userRepository: UserRepository
) {

    companion object {

        /** The available tags that the user's profile does not carry yet, in their given order. */
        @JvmStatic
        fun onSaveEditProfile(
            userTags: List<ProfileTagWithEventDomainModel>,
            currentUser: Optional<UserDomainModel>
        ): List<ProfileTagWithEventDomainModel> {
            val ownTagIds = currentUser.value?.profileTags.orEmpty().map { it.id }
            return userTags.filter { it.tag.id !in ownTagIds }
        }
    }
}
