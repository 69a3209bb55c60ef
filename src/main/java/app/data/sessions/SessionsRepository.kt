/*
 * Room DAO for the venue categories of one component. clearCache and clear delete them,
 * fetchSessions reads them once, and observeSessions streams them together with a venue count.
 * Both reads sort by the order column, which is backquoted because ORDER is an SQL keyword.
 */
package app.data.sessions

import app.venues.db.VenuesCategoryDB
import app.venues.db.VenuesCategoryWithCountDB
import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao

@Dao
abstract class SessionsRepository : BaseDao<VenuesCategoryDB>() {

    @Query("DELETE FROM VenuesCategoryDB WHERE componentId = :componentId")
    abstract fun clearCache(componentId: Int)
    @Query("SELECT * FROM VenuesCategoryDB WHERE componentId = :componentId ORDER BY `order` ASC")
    abstract fun fetchSessions(componentId: Int): Single<List<VenuesCategoryDB>>
    /**
     * A correlated subquery counts the VenueDB rows per category; a category with no venues gets
     * venuesCount 0, since COUNT(*) over no rows is 0.
     */
    @Query("SELECT VenuesCategoryDB.*, (SELECT COUNT(*) FROM VenueDB WHERE VenueDB.venuesCategoryId = VenuesCategoryDB.id) AS venuesCount FROM VenuesCategoryDB WHERE componentId = :componentId ORDER BY `order` ASC")
    abstract fun observeSessions(componentId: Int): Observable<List<VenuesCategoryWithCountDB>>

    /** Removes the stored venue categories of the component, as [clearCache] does. */
    open fun clear(componentId: Int) = clearCache(componentId)
}
