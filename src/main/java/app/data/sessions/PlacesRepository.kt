package app.data.sessions

import app.venues.db.VenueWithCategoryDB
import io.reactivex.Observable
import io.reactivex.Single
import dao.BaseDao

abstract class PlacesRepository : BaseDao() {

    /**
     * Keyed by meetingId, while searchPlaces filters by meetingTypeId instead.
     */
    abstract fun observePlaces(meetingId: Int): Observable<List<VenueWithCategoryDB>>

    abstract fun searchPlaces(
        term: String,
        meetingTypeId: Int
    ): Single<List<VenueWithCategoryDB>>

}
