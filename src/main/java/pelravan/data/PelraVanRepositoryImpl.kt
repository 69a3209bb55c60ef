package pelravan.data

import app.agenda.PelraVanRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import app.syveno.LoadPelraVanDomainBody
import app.syveno.AcceptPelraVanMeetingDomainBody
import app.syveno.CreatePelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody
import com.quaderel.data.database.RoomDB
import days.DaysDomainBody
import io.reactivex.Single

/**
 * The business matching days of the PelraVanComponent: the event days, fetched through the REST
 * client and kept in the days table of the database.
 */
class PelraVanRepositoryImpl(
    private val remoteSource: ApiService,
    private val database: RoomDB
) : PelraVanRepository {

    // The component's data counts as loaded once a day of its event is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        database.threadDao().observeThreads(body.component.eventId).map { it.isNotEmpty() }

    /**
     * The fetched days replace the stored days of the component's event.
     */
    override fun loadPelraVan(body: LoadPelraVanDomainBody): Single<Boolean> =
        remoteSource.fetchTagList(DaysDomainBody(body.component.eventId))
            .doOnSuccess { days -> database.channelDao().updateAvailability(body.component.eventId, days) }
            .map { true }

    override fun createMeeting(body: CreatePelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.fetchProfileByRequest(body).map { true }

    override fun rescheduleMeeting(body: ReschedulePelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.updateProfile(body).map { true }

    override fun acceptMeeting(body: AcceptPelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.fetchProfileById(body).map { true }
}
