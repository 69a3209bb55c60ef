/*
 * Implements CheckInRepository. Three lookups call ApiService, store the result in UserCache and
 * map it to UserDomainModel. A settings lookup follows the same steps with its own save and
 * mapper, and getUsers reads only from the cache. Each Single wraps the response in
 * SingleDoOnSuccess and then in SingleMap, so an error from the request skips both the save and
 * the mapping.
 */
package userrepo

import app.mapper.ApiService
import io.reactivex.Observable
import io.reactivex.Single
import cache.UserCache
import checkinrequest.CheckInUserParams as CheckInEmail
import checkinrequest.CheckInParams
import usercheckin.CheckInUserId as CheckInSettings
import checkinrequest.CheckInUsersParams as CheckInSettingsParams
import checkin.CheckInUser
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.agenda.CheckInRepository

class UserRepository(
    private val database: RoomDB,
    private val remoteDataSource: ApiService,
    @JvmField
    val cache: UserCache,
) : CheckInRepository {

    // Each remote result is stored locally before it is mapped to the domain model.
    override fun getUser(params: CheckInParams.ById): Single<UserDomainModel> {
        val response = remoteDataSource.fetchBooking(params)
        // If saveUser throws, the Single ends with that error instead of emitting a user.
        val stored = SingleDoOnSuccess(response) { user -> cache.saveUser(user) }
        return SingleMap(stored, DataModelMapper::toUserDomainModel)
    }

    override fun getUsers(): Observable<List<CheckInUser>> {
        // There is no remote call here: each list the cache emits is mapped to data models and
        // then to CheckInUser.
        return cache
            .observeUsers()
            .map(DataModelMapper::toUserDataModels)
            .map(DataModelMapper::toCheckInUsers)
    }

    override fun getUserByEmail(params: CheckInEmail): Single<UserDomainModel> {
        val response = remoteDataSource.fetchBookingDetails(params)
        val stored = SingleDoOnSuccess(response) { user -> cache.saveUser(user) }
        return SingleMap(stored, DataModelMapper::toUserDomainModel)
    }

    override fun getUserByLogin(params: CheckInParams.ByCode): Single<UserDomainModel> {
        val response = remoteDataSource.fetchBookingByCode(params)
        val stored = SingleDoOnSuccess(response) { user -> cache.saveUser(user) }
        return SingleMap(stored, DataModelMapper::toUserDomainModel)
    }

    override fun getUserSettings(params: CheckInSettingsParams): Single<CheckInSettings> {
        val response = remoteDataSource.fetchBookingSummary(params)
        // saveSettings receives the request params as well as the result.
        val stored = SingleDoOnSuccess(response) { settings -> cache.saveSettings(params, settings) }
        return SingleMap(stored) { settings -> DataModelMapper.toCheckInSettings(settings) }
    }
}
