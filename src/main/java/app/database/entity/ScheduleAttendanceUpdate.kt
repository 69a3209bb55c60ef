package app.database.entity

import app.schedule.ScheduleUpdateItem
import session.db.SessionWithFullDataDB

/**
 * One schedule change with the stored session it names; session is null for a "delete" change.
 */
data class ScheduleAttendanceUpdate(
    val item: ScheduleUpdateItem,
    val session: SessionWithFullDataDB?
)
