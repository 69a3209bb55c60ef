/*
 * Looks up users for check-in: one user by id, by email or by login code, a stream of check-in
 * users, and a settings query.
 */
package app.agenda

import io.reactivex.Observable
import io.reactivex.Single
import checkinrequest.CheckInUserParams as CheckInEmail
import checkinrequest.CheckInParams
import usercheckin.CheckInUserId as CheckInSettings
import checkinrequest.CheckInUsersParams as CheckInSettingsParams
import checkin.CheckInUser
import com.quaderel.domain.user.UserDomainModel

interface CheckInRepository {

    fun getUser(params: CheckInParams.ById): Single<UserDomainModel>

    fun getUsers(): Observable<List<CheckInUser>>

    /**
     * CheckInEmail is the file-local import alias of CheckInUserParams.
     */
    fun getUserByEmail(params: CheckInEmail): Single<UserDomainModel>

    fun getUserByLogin(params: CheckInParams.ByCode): Single<UserDomainModel>

    /**
     * CheckInSettings aliases CheckInUserId, and CheckInSettingsParams aliases CheckInUsersParams.
     */
    fun getUserSettings(params: CheckInSettingsParams): Single<CheckInSettings>
}
