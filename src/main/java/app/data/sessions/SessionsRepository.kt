package app.data.sessions

import app.venues.db.VenuesCategoryDB
import app.venues.db.VenuesCategoryWithCountDB
import io.reactivex.Observable
import io.reactivex.Single
import dao.BaseDao

abstract class SessionsRepository : BaseDao() {

    /**
     * Clearing, fetching and observing all work on one componentId at a time.
     */
    abstract fun clearCache(componentId: Int)
    abstract fun fetchSessions(componentId: Int): Single<List<VenuesCategoryDB>>
    abstract fun observeSessions(componentId: Int): Observable<List<VenuesCategoryWithCountDB>>

}
