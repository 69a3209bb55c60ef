package attendance

import dbentities.SessionAttendance

/**
 * One answer of the attendance sync: the sessions the user is now checked in to and checked out
 * of, and the user's attendances.
 */
class SessionAttendanceUpdate(
    @JvmField val checkedInIds: List<Int>,
    @JvmField val checkedOutIds: List<Int>,
    @JvmField val attendances: List<SessionAttendance>
)
