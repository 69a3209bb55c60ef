package attendance

import app.database.dao.ScheduleDao
import app.mapper.ApiService
import app.schedule.ScheduleUpdateItem
import app.scheduleupdate.ScheduleUpdateWrapper
import com.quaderel.data.rest.model.agenda.AttendanceResponse
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import dbentities.SessionAttendance
import io.reactivex.Single

/**
 * The user's schedule changes: sent to the server, or kept in ScheduleDao (one row per session
 * with the latest action) when saved locally or when there is no connection.
 */
open class AttendancesRepository(
    private val scheduleDao: ScheduleDao,
    private val api: ApiService
) {

    /** Posts the changes of [eventId] and emits them once the server has taken them. */
    fun sendAttendances(eventId: Int, items: List<ScheduleUpdateItem>): Single<List<ScheduleUpdateItem>> =
        api.saveAttendances(eventId, AttendancesResponse(items.map {
            AttendanceResponse(it.sessionId, it.sessionId, it.action == "insert")
        })).map { items }

    /** Keeps the changes for a later send; emits them. */
    fun updateOffline(wrapper: ScheduleUpdateWrapper): Single<List<ScheduleUpdateItem>> = store(wrapper)

    /** Applies the changes to the stored schedule only; emits them. */
    fun saveAttendances(wrapper: ScheduleUpdateWrapper): Single<List<ScheduleUpdateItem>> = store(wrapper)

    private fun store(wrapper: ScheduleUpdateWrapper): Single<List<ScheduleUpdateItem>> = Single.fromCallable {
        scheduleDao.insert(wrapper.items.map {
            SessionAttendance(it.sessionId, it.action, wrapper.eventId, it.date, wrapper.userId)
        })
        wrapper.items
    }
}
