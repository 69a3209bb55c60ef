package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.database.dao.InteractiveMapDao
import app.database.entity.InteractiveMapLocationEntity
import app.interactivemap.LoadInteractiveMapsDomainBody
import app.interactivemap.SearchForInteractiveMapLocationsDomainBody
import com.quaderel.data.rest.RestApiManager
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
import io.reactivex.Single

/**
 * The locations of the event's interactive maps: fetched from the server and kept in the database
 * by component.
 */
class InteractiveMapRepositoryImpl(
    private val restApiManager: RestApiManager,
    private val interactiveMapDao: InteractiveMapDao
) : InteractiveMapRepository {

    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        Single.fromCallable { interactiveMapDao.countComponentLocations(body.component.id) > 0 }

    override fun loadInteractiveMaps(body: LoadInteractiveMapsDomainBody): Single<Boolean> =
        restApiManager.api.getInteractiveMaps(body.eventId, body.componentId)
            .map { maps ->
                interactiveMapDao.replaceComponentLocations(
                    body.componentId,
                    maps.flatMap { map ->
                        map.locations.orEmpty().map {
                            InteractiveMapLocationEntity(it.id, map.id, body.componentId, it.name.orEmpty())
                        }
                    }
                )
                true
            }

    override fun searchLocations(body: SearchForInteractiveMapLocationsDomainBody): Single<List<InteractiveMapLocationDomainModel>> =
        Single.fromCallable {
            interactiveMapDao.searchLocations(body.componentId, body.searchPhrase)
                .map { InteractiveMapLocationDomainModel(it.id, it.mapId, it.name) }
        }
}
