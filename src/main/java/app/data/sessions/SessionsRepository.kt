package app.data.sessions

import app.venues.db.VenuesCategoryDB
import app.venues.db.VenuesCategoryWithCountDB
import bv.h
import bv.o_2
import dao.BaseDao

abstract class SessionsRepository : BaseDao() {

    /**
     * Clearing, fetching and observing all work on one componentId at a time.
     */
    abstract fun clearCache(componentId: Int)
    abstract fun fetchSessions(componentId: Int): o_2<List<VenuesCategoryDB>>
    abstract fun observeSessions(componentId: Int): h<List<VenuesCategoryWithCountDB>>

}
