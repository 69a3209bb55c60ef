package attendance

import com.quaderel.domain.agenda.SessionModel

/**
 * A session added to ([Insert]) or removed from ([Delete]) the user's schedule.
 */
sealed class SessionAttendanceDomainModel {
    data class Insert(val session: SessionModel) : SessionAttendanceDomainModel()
    data class Delete(val sessionId: Int) : SessionAttendanceDomainModel()
}
