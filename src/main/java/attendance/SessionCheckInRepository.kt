package attendance

import dbentities.SessionAttendance

/**
 * The sessions the user is checked in to, and the user's attendances, as the last sync left them.
 * A session is either checked in or checked out, never both.
 */
class SessionCheckInRepository {

    private val checkedIn = linkedSetOf<Int>()
    private val attendanceList = mutableListOf<SessionAttendance>()

    val checkedInIds: Set<Int> get() = synchronized(this) { checkedIn.toSet() }
    val attendances: List<SessionAttendance> get() = synchronized(this) { attendanceList.toList() }

    @Synchronized
    fun saveCheckedIn(ids: List<Int>) {
        checkedIn.addAll(ids)
    }

    @Synchronized
    fun saveCheckedOut(ids: List<Int>) {
        checkedIn.removeAll(ids)
    }

    @Synchronized
    fun saveAttendances(attendances: List<SessionAttendance>) {
        attendanceList.clear()
        attendanceList.addAll(attendances)
    }
}
