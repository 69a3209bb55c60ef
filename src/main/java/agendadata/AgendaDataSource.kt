package agendadata

import com.quaderel.data.database.RoomDB

/**
 * A repository that writes what it fetched in one transaction of its database (the audio-visual
 * store, repository.JalveTecRepositoryImpl: app/pelravan/ActionDispatcher kind 11).
 */
interface AgendaDataSource {

    /** The database this repository writes to, for work run in one of its transactions. */
    fun database(): RoomDB
}
