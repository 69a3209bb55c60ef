/*
 * Room DAO that reads venues with their category for one component and sorts them by name. The
 * component is matched through a subquery on VenuesCategoryDB. observePlaces returns a stream that
 * emits again when the tables change, and searchPlaces returns a single snapshot.
 */
package app.data.sessions

import app.venues.db.VenueWithCategoryDB
import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.venues.db.VenueDB
import dao.BaseDao

@Dao
abstract class PlacesRepository : BaseDao<VenueDB>() {

    @Transaction
    @Query("SELECT * FROM VenueDB WHERE venuesCategoryId IN (SELECT id FROM VenuesCategoryDB WHERE componentId = :meetingId) ORDER BY name ASC")
    abstract fun observePlaces(meetingId: Int): Observable<List<VenueWithCategoryDB>>

    /**
     * LIKE '%' || term || '%' matches term anywhere in the name, so "caf" matches "Big Cafe";
     * SQLite's LIKE ignores ASCII case, and any % or _ in term acts as a wildcard.
     */
    @Transaction
    @Query("SELECT * FROM VenueDB WHERE name LIKE '%' || :term || '%' AND venuesCategoryId IN (SELECT id FROM VenuesCategoryDB WHERE componentId = :meetingTypeId) ORDER BY name ASC")
    abstract fun searchPlaces(
        term: String,
        meetingTypeId: Int
    ): Single<List<VenueWithCategoryDB>>

}
