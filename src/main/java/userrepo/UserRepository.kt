package userrepo

import app.mapper.MeetingApi
import bv.h
import bv.o_2
import cache.UserCache
import checkin.CheckInEmail
import checkin.CheckInParams
import checkin.CheckInSettings
import checkin.CheckInSettingsParams
import checkin.CheckInUser
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.internal.operators.single.a_2
import pv.e_2
import app.agenda.CheckInRepository

class UserRepository(
    private val database: RoomDB,
    private val remoteDataSource: MeetingApi,
    private val cache: UserCache,
) : CheckInRepository {

    // Each remote result is stored locally before it is mapped to the domain model.
    override fun getUser(params: CheckInParams.ById): o_2<UserDomainModel> {
        val response = remoteDataSource.fetchBooking(params)
        val stored = e_2(response) { user -> cache.saveUser(user) }
        return a_2(stored, DataModelMapper::toUserDomainModel)
    }

    /**
     * Reads only from the cache. remoteDataSource is never called here, so the list holds only
     * users saved earlier.
     */
    override fun getUsers(): h<List<CheckInUser>> {
        return cache
            .observeUsers()
            .r(DataModelMapper::toUserDataModels)
            .r(DataModelMapper::toCheckInUsers)
    }

    /**
     * The email lookup calls fetchBookingDetails rather than fetchBooking. Its result still goes
     * through saveUser and toUserDomainModel.
     */
    override fun getUserByEmail(params: CheckInEmail): o_2<UserDomainModel> {
        val response = remoteDataSource.fetchBookingDetails(params)
        val stored = e_2(response) { user -> cache.saveUser(user) }
        return a_2(stored, DataModelMapper::toUserDomainModel)
    }

    /**
     * All three user lookups save through cache.saveUser. A change to that save applies to each of
     * them.
     */
    override fun getUserByLogin(params: CheckInParams.ByLogin): o_2<UserDomainModel> {
        val response = remoteDataSource.fetchBookingByCode(params)
        val stored = e_2(response) { user -> cache.saveUser(user) }
        return a_2(stored, DataModelMapper::toUserDomainModel)
    }

    override fun getUserSettings(params: CheckInSettingsParams): o_2<CheckInSettings> {
        val response = remoteDataSource.fetchBookingSummary(params)
        // The request params are saved together with the settings. Different params give separate
        // cache entries.
        val stored = e_2(response) { settings -> cache.saveSettings(params, settings) }
        return a_2(stored) { settings -> DataModelMapper.toCheckInSettings(settings) }
    }
}
