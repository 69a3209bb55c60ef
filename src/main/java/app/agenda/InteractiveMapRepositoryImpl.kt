/*
 * Loads the interactive maps of an event's components from the server and keeps two copies. One is
 * a flat list of named locations in the database, replaced per component, and it backs the loaded
 * check and the name search. The other is the full map models in an in-memory subject keyed by
 * component id, and observers read it. loadInteractiveMaps writes the subject first, then the
 * database, and only then emits true. getInteractiveMaps runs that load for each map component of
 * the event in turn and gathers what the subject holds afterwards.
 */
package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.database.dao.InteractiveMapDao
import app.database.entity.InteractiveMapLocationEntity
import app.interactivemap.LoadInteractiveMapsDomainBody
import app.interactivemap.SearchForInteractiveMapLocationsDomainBody
import com.quaderel.data.rest.RestApiManager
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import app.interactivemap.ObserveInteractiveMapsDomainBody
import com.quaderel.data.mapper.ExhibitorResponseMapper
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.model.interactivemaps.InteractiveMapLocationResponse
import com.quaderel.data.rest.model.interactivemaps.InteractiveMapResponse
import com.quaderel.data.rest.model.interactivemaps.InteractiveMapShapeResponse
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationColorDomainModel
import interactivemap.InteractiveMapShape
import maps.InteractiveMapDomainModel

/**
 * The locations of the event's interactive maps: fetched from the server and kept in the database
 * by component. The maps themselves, with their images, shapes and exhibitors, are kept for the
 * life of the app.
 */
class InteractiveMapRepositoryImpl(
    private val restApiManager: RestApiManager,
    private val interactiveMapDao: InteractiveMapDao
) : InteractiveMapRepository {

    /**
     * Loaded means at least one location row is stored. A component whose maps have no locations
     * counts as not loaded even after a successful load.
     */
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        Single.fromCallable { interactiveMapDao.countComponentLocations(body.component.id) > 0 }

    /**
     * Both stores run only when the request succeeds. A failed request leaves both copies
     * unchanged, and its error passes on.
     */
    override fun loadInteractiveMaps(body: LoadInteractiveMapsDomainBody): Single<Boolean> =
        restApiManager.api.getInteractiveMaps(body.eventId, body.componentId)
            .map { maps ->
                storeMaps(body.componentId, maps)
                // Replaces the component's rows with the locations of all its maps. For example,
                // two maps with 3 and 2 locations store 5 rows, and a null locations list adds
                // none.
                interactiveMapDao.replaceComponentLocations(
                    body.componentId,
                    maps.flatMap { map ->
                        map.locations.orEmpty().map {
                            // A missing name is stored as an empty string, so the row is still
                            // kept and searchable.
                            InteractiveMapLocationEntity(it.id, map.id, body.componentId, it.name.orEmpty())
                        }
                    }
                )
                // Emitted only after both stores finish; an exception in either one fails the
                // Single.
                true
            }

    override fun searchLocations(body: SearchForInteractiveMapLocationsDomainBody): Single<List<InteractiveMapLocationDomainModel>> =
        Single.fromCallable {
            // The matching rules live in the DAO query. Each row becomes a model with only an id,
            // a map id and a name, and the other fields keep their defaults.
            interactiveMapDao.searchLocations(body.componentId, body.searchPhrase)
                .map { InteractiveMapLocationDomainModel(it.id, it.mapId, it.name) }
        }

    /** The loaded maps, by component id; kept for the life of the app. Each load emits again. */
    private val maps = BehaviorSubject.createDefault<Map<Int, List<InteractiveMapDomainModel>>>(emptyMap())

    /**
     * A component that was never loaded emits nothing rather than an empty list. The subject
     * replays its latest value to late observers. Since repeats are not filtered, a load of any
     * other component re-emits this component's unchanged list.
     */
    override fun observeInteractiveMaps(body: ObserveInteractiveMapsDomainBody): Observable<List<InteractiveMapDomainModel>> =
        maps.filter { it.containsKey(body.componentId) }
            .map { it.getValue(body.componentId) }

    /**
     * Synchronized so that two loads finishing together cannot both read the old map in the
     * read-then-onNext below and drop each other's entry.
     */
    @Synchronized
    private fun storeMaps(componentId: Int, responses: List<InteractiveMapResponse>) {
        // A missing name becomes empty and a missing order becomes 0, then the maps are sorted by
        // order. For example, orders null, 2 and 1 sort as 0, 1, 2.
        val domainMaps = responses.map { map ->
            InteractiveMapDomainModel(
                id = map.id,
                componentId = componentId,
                name = map.name.orEmpty(),
                order = map.order ?: 0,
                image = map.image?.let { RestModelMapper.toAttachment(it) },
                locations = map.locations.orEmpty().map { toLocation(it, map.id) }
            )
        }.sortedBy { it.order }
        // Adds or replaces this component's entry and keeps every other component's entry.
        maps.onNext(maps.value.orEmpty() + (componentId to domainMaps))
    }

    /** A location without a colour of its own is black; its shape takes the location's colour unless it has one. */
    private fun toLocation(response: InteractiveMapLocationResponse, mapId: Int): InteractiveMapLocationDomainModel {
        // The fallback is the primary value of a default colour model, and the same resolved
        // string is handed on to the shape.
        val color = response.color ?: InteractiveMapLocationColorDomainModel().primary
        // Exhibitors are mapped with a null component id.
        return InteractiveMapLocationDomainModel(
            id = response.id,
            mapId = mapId,
            name = response.name.orEmpty(),
            color = InteractiveMapLocationColorDomainModel(color),
            shape = response.shape?.let { toShape(it, response.id, color) },
            bravano = response.exhibitors.orEmpty().map { ExhibitorResponseMapper.toExhibitorDomainModel(it, null) }
        )
    }

    /** An unknown shape type leaves the location off the map. */
    private fun toShape(shape: InteractiveMapShapeResponse, id: Int, locationColor: String): InteractiveMapShape? {
        // A shape with no colour of its own takes the location's resolved colour.
        val color = shape.color ?: locationColor
        // Missing opacity means fully opaque (1), missing numbers default to 0, and the name stays
        // hidden unless it is set.
        val opacity = shape.opacity ?: 1f
        val nameVisible = shape.nameVisible ?: false
        val x = shape.x ?: 0f
        val y = shape.y ?: 0f
        val width = shape.width ?: 0f
        val height = shape.height ?: 0f
        val rotation = shape.rotation ?: 0f
        // The type is matched case-sensitively. A path ignores position, size and rotation. It
        // keeps only points with at least two values and uses the first two, so [3,4,5] gives
        // (3,4) and [7] is dropped.
        return when (shape.type) {
            "rectangle" -> InteractiveMapShape.Rectangle(id, color, opacity, nameVisible, x, y, width, height, rotation)
            "oval" -> InteractiveMapShape.Oval(id, color, opacity, nameVisible, x, y, width, height, rotation)
            "path" -> InteractiveMapShape.Path(id, color, opacity, nameVisible,
                shape.points.orEmpty().filter { it.size >= 2 }.map { it[0] to it[1] })
            else -> null
        }
    }

    /**
     * Keeps the event's components with the map component name and loads them one after another,
     * since concatMapSingle waits for each. Each component's maps are read back from the subject,
     * and reduce joins them in component order. With no map components the result is an empty
     * list, and any failed load fails the whole Single.
     */
    override fun getInteractiveMaps(body: domain.event.EventIdDomainBody): Single<List<InteractiveMapDomainModel>> =
        restApiManager.api.getEventComponents(body.eventId)
            .flattenAsObservable { components -> components.filter { it.componentName == MAPS_COMPONENT } }
            .concatMapSingle { component ->
                loadInteractiveMaps(LoadInteractiveMapsDomainBody(body.eventId, component.id))
                    .map { maps.value.orEmpty()[component.id].orEmpty() }
            }
            .reduce(emptyList<InteractiveMapDomainModel>()) { all, componentMaps -> all + componentMaps }

    private companion object {
        /**
         * This is compared exactly with each component's name.
         */
        const val MAPS_COMPONENT = "InteractiveMapComponent"
    }
}
