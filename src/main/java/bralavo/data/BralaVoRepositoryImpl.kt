package bralavo.data

import app.agenda.BralaVoRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import bralavo.domain.body.LoadBralaVoDomainBody
import com.quaderel.data.database.RoomDB
import io.reactivex.Single

/**
 * The channels of the BralaVoComponent: fetched through the REST client and kept in the channels
 * table of the database.
 */
class BralaVoRepositoryImpl(
    private val remoteSource: ApiService,
    private val database: RoomDB
) : BralaVoRepository {

    // The component's data counts as loaded once a channel of it is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        database.bralaVoChannelDao().getChannels(body.component.id).map { it.isNotEmpty() }

    /**
     * The fetched channels replace the component's stored ones in one transaction. The threads of
     * a channel are fetched page by page when the channel is opened.
     */
    override fun loadBralaVo(body: LoadBralaVoDomainBody): Single<Boolean> =
        remoteSource.fetchSponsorList(body.eventId, body.componentId)
            .doOnSuccess { channels ->
                database.runInTransaction {
                    database.bralaVoChannelDao().clearCache(body.componentId)
                    database.bralaVoChannelDao().insert(channels)
                }
            }
            .map { true }
}
