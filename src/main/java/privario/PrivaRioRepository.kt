package privario

import com.quaderel.data.database.RoomDB

/**
 * The photo booth (PrivaRio) repository, app.repository.DatabaseRepository, as the merged store
 * step of fetched photos reads it (ActionDispatcher kind 15).
 */
interface PrivaRioRepository {

    /** The database this repository writes to, for work run in one of its transactions. */
    fun database(): RoomDB
}
