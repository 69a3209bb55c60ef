package repository

import app.database.dao.ScheduleDao
import app.mapper.ApiService
import attendance.AttendancesRepository

/**
 * The session attendances' store under the name the di factory provider gives it; the work is
 * attendance.AttendancesRepository's.
 */
class SessionAttendanceRepository(scheduleDao: ScheduleDao, api: ApiService) : AttendancesRepository(scheduleDao, api)
