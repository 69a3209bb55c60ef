package audiovisual

import app.agenda.JalveTecRepository
import app.domain.session.AttendeeDao
import app.domain.session.SessionDao
import app.mapper.ApiService
import com.quaderel.data.database.RoomDB
import repository.JalveTecRepositoryImpl

/**
 * The audio-visual (JalveTec) repository under the name the di2 providers give it; its work is
 * repository.JalveTecRepositoryImpl's, built from the same REST client, database and category and
 * item stores.
 */
class AudioVisualsRepositoryImpl(
    restDataApi: ApiService,
    roomDB: RoomDB,
    categoryDao: SessionDao,
    audioVisualDao: AttendeeDao
) : JalveTecRepository by JalveTecRepositoryImpl(restDataApi, roomDB, categoryDao, audioVisualDao)
