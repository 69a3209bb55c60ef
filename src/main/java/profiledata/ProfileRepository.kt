package profiledata

import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single

/** The users' profiles, as the profile loader (CallbackDispatcher's default) reads them. */
interface ProfileRepository {

    /** The profile of [UserProfileRequest.uuid], as the asking user may see it. */
    fun loadProfile(request: UserProfileRequest): Single<UserDomainModel>
}
