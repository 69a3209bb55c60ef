package app.data.notification

import androidx.room.RoomDatabase

/**
 * The notification store under the name the di2 providers give it; the work is
 * notificationdb.NotificationDao's.
 */
abstract class NotificationDao(db: RoomDatabase) : notificationdb.NotificationDao(db)
