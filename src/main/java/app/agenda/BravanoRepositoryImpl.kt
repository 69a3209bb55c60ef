package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.exhibitor.model.ExhibitorDomainModel
import com.quaderel.data.mapper.ExhibitorResponseMapper
import com.quaderel.data.rest.RestApiManager
import com.quaderel.domain.component.model.ComponentDomainModel
import domain.event.EventIdDomainBody
import exhibitor.LoadBravanoDomainBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The exhibitors of the event's exhibitor components, as the server sends them. Loaded exhibitors
 * are kept for the life of the app, by event and exhibitor id; observers see every update.
 */
class BravanoRepositoryImpl(
    private val restApiManager: RestApiManager,
    private val eventsRepository: EventsRepository
) : BravanoRepository {

    private val exhibitors = BehaviorSubject.createDefault<Map<Pair<Int, Int>, ExhibitorDomainModel>>(emptyMap())

    /** The ids of the components whose exhibitors are loaded. */
    private val loadedComponentIds = BehaviorSubject.createDefault<Set<Int>>(emptySet())

    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        Single.fromCallable { loadedComponentIds.value.orEmpty().contains(body.component.id) }

    override fun loadBravano(body: LoadBravanoDomainBody): Single<Boolean> =
        restApiManager.api.getBravano(body.eventId, body.bravanoComponentId)
            .map { list -> list.map { ExhibitorResponseMapper.toExhibitorDomainModel(it, body.bravanoComponentId) } }
            .doOnSuccess { list ->
                store(body.eventId, list)
                synchronized(this) { loadedComponentIds.onNext(loadedComponentIds.value.orEmpty() + body.bravanoComponentId) }
            }
            .map { true }

    /** Emits the stored exhibitor and each update of it; the exhibitor is fetched again first. */
    override fun observeExhibitor(eventId: Int, exhibitorId: Int): Observable<ExhibitorDomainModel> {
        val key = eventId to exhibitorId
        val refresh = restApiManager.api.getExhibitor(eventId, exhibitorId)
            .doOnSuccess { store(eventId, listOf(ExhibitorResponseMapper.toExhibitorDomainModel(it, exhibitors.value.orEmpty()[key]?.eventComponentId))) }
            .ignoreElement()
        return exhibitors
            .filter { it.containsKey(key) }
            .map { it.getValue(key) }
            .distinctUntilChanged()
            .mergeWith(refresh)
    }

    override fun observeExhibitors(eventId: Int, componentId: Int): Observable<List<ExhibitorDomainModel>> =
        exhibitors
            .map { stored -> stored.filterKeys { it.first == eventId }.values.filter { it.eventComponentId == componentId } }
            .distinctUntilChanged()

    /** Looks through the event's interactive map components for the one whose maps include [mapId]. */
    override fun getInteractiveMapComponent(eventId: Int, mapId: Int): Single<ComponentDomainModel> =
        eventsRepository.getComponents(EventIdDomainBody(eventId))
            .flattenAsObservable { components -> components.filter { it.componentName == INTERACTIVE_MAP_COMPONENT } }
            .concatMapMaybe { component ->
                restApiManager.api.getInteractiveMaps(eventId, component.id)
                    .filter { maps -> maps.any { it.id == mapId } }
                    .map { component }
            }
            .firstOrError()

    /** Searches the exhibitors loaded so far by name or by tag (a tapped tag is searched by its name), ignoring case. */
    override fun searchBravano(body: exhibitor.SearchBravanoDomainBody): Single<List<ExhibitorDomainModel>> =
        Single.fromCallable {
            exhibitors.value.orEmpty().values
                .filter { it.eventComponentId == body.componentId }
                .filter { exhibitor ->
                    exhibitor.name.contains(body.searchPhrase, ignoreCase = true) ||
                        exhibitor.tags.any { it.name.contains(body.searchPhrase, ignoreCase = true) }
                }
                .sortedBy { it.order }
        }

    @Synchronized
    private fun store(eventId: Int, list: List<ExhibitorDomainModel>) {
        exhibitors.onNext(exhibitors.value.orEmpty() + list.associateBy { eventId to it.id })
    }

    companion object {
        private const val INTERACTIVE_MAP_COMPONENT = "InteractiveMapComponent"
    }
}
