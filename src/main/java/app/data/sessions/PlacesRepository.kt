package app.data.sessions

import app.venues.db.VenueWithCategoryDB
import bv.h
import bv.o_2
import dao.BaseDao

abstract class PlacesRepository : BaseDao() {

    /**
     * Keyed by meetingId, while searchPlaces filters by meetingTypeId instead.
     */
    abstract fun observePlaces(meetingId: Int): h<List<VenueWithCategoryDB>>

    abstract fun searchPlaces(
        term: String,
        meetingTypeId: Int
    ): o_2<List<VenueWithCategoryDB>>

}
