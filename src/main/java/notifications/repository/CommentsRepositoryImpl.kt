package notifications.repository

import com.quaderel.data.database.RoomDB

/**
 * Stores loaded feed-wall comments, each with its author, in [database].
 */
class CommentsRepositoryImpl(@JvmField val database: RoomDB)
