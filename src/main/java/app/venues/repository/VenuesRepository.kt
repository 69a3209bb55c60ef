package app.venues.repository

import com.quaderel.data.database.RoomDB

/**
 * A venues store whose fetched categories and venues are written through [dispatcher], off the
 * calling thread ([app.venues.data.VenuesRepositoryImpl]).
 */
abstract class VenuesRepository(
    @JvmField
    val dispatcher: RoomDB
)
