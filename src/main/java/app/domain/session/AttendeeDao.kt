package app.domain.session

import dao.BaseDao
import app.database.entity.AttendeeEntity
import io.reactivex.Single

abstract class AttendeeDao : BaseDao<AttendeeEntity>() {

    abstract fun getAttendeesByUser(userId: String, eventId: Int): Single<List<AttendeeEntity>>

    abstract fun getSessionAttendees(sessionId: Int): Single<List<AttendeeEntity>>

    /**
     * Same as getAttendeesByUser, but narrowed to one session instead of one event.
     */
    abstract fun getAttendeesByUserInSession(
        userId: String,
        sessionId: Int
    ): Single<List<AttendeeEntity>>

}
