package maps

import com.quaderel.data.database.RoomDB

/**
 * The stored interactive maps: a loaded maps response is written to [database] in one transaction.
 */
class InteractiveMapsRepository(@JvmField val database: RoomDB)
