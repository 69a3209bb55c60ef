package app.agenda

import io.reactivex.Observable
import io.reactivex.Single
import checkin.CheckInEmail
import checkin.CheckInParams
import checkin.CheckInSettings
import checkin.CheckInSettingsParams
import checkin.CheckInUser
import com.quaderel.domain.user.UserDomainModel

interface CheckInRepository {

    fun getUser(params: CheckInParams.ById): Single<UserDomainModel>

    fun getUsers(): Observable<List<CheckInUser>>

    fun getUserByEmail(params: CheckInEmail): Single<UserDomainModel>

    fun getUserByLogin(params: CheckInParams.ByLogin): Single<UserDomainModel>

    fun getUserSettings(params: CheckInSettingsParams): Single<CheckInSettings>
}
