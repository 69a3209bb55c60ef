package profile

import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The loaded profile, except that the signed-in user's own profile is the stored current user
 * ([currentUser]), which holds the fields only its owner sees.
 */
class UserProfileMapping(
    private val loader: UserProfileLoader,
    private val currentUser: UserDomainModel,
    private val argument: UserProfileArgument
) : Function<UserDomainModel, SingleSource<UserDomainModel>> {

    override fun apply(profile: UserDomainModel): SingleSource<UserDomainModel> =
        Single.just(if (argument.uuid == currentUser.uuid) currentUser else profile)
}
