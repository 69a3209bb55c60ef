package app.agenda

import com.quaderel.domain.user.UserDomainModel
import common.Optional
import countries.CountryState
import io.reactivex.Observable
import io.reactivex.Single
import request.UpdateMyProfileDomainBody

/**
 * The signed-in user and other users' profiles, as the user use cases read them.
 */
interface UserRepository {

    fun observeCurrentUser(): Observable<UserDomainModel>

    fun getCurrentUser(): Single<Optional<UserDomainModel>>

    fun observeUser(userId: String): Observable<UserDomainModel>

    /** Whether the signed-in user and this user are friends, as the server tells. */
    fun isFriend(userId: String): Single<Boolean>

    fun updateMyProfile(profile: UpdateMyProfileDomainBody?): Single<CountryState>

    /** The name the edit-profile handler (SwitchingFunction) calls: the signed-in user, as getCurrentUser. */
    fun getTags(): Single<Optional<UserDomainModel>> = getCurrentUser()

    /**
     * The name the avatar-removal handler (SwitchingFunction) calls once an attachment is deleted:
     * the signed-in user again, whose attachments (the avatar) then show the change.
     */
    fun getAttachments(): Single<Optional<UserDomainModel>> = getCurrentUser()
}
