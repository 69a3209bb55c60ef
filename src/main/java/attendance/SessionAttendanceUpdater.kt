package attendance

/**
 * Applies attendance sync answers to [attendanceRepository].
 */
class SessionAttendanceUpdater(@JvmField val attendanceRepository: SessionCheckInRepository)
