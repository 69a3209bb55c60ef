package app.data.dao.session

import androidx.room.Dao
import app.database.dao.ScheduleDao

/**
 * The stored session attendances (ScheduleDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class SessionAttendanceDao : ScheduleDao()
