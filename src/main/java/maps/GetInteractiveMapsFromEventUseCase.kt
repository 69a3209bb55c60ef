/*
 * Gathers the stored maps of every interactive map component of an event into one list: the
 * event's components are filtered by name, and each matching component's maps are read once and
 * appended in component order, on the use-case schedulers.
 */
package maps

import app.agenda.EventsRepository
import app.agenda.InteractiveMapRepository
import app.interactivemap.ObserveInteractiveMapsDomainBody
import com.quaderel.domain.common.ItemsResult
import domain.event.EventIdDomainBody
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/** The stored maps of an event's interactive map components, component by component. */
class GetInteractiveMapsFromEventUseCase(
    private val eventsRepository: EventsRepository,
    @JvmField val mapsRepository: InteractiveMapRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /**
     * concatMapSingle keeps the components' order, and first(emptyList()) takes one emission so
     * each observation ends; a component with no stored maps adds nothing.
     */
    operator fun invoke(eventId: Int): ItemsResult<InteractiveMapDomainModel> = ItemsResult(
        applySchedulers(
            eventsRepository.getComponentsByEvent(EventIdDomainBody(eventId))
                .flatMap { components ->
                    Observable.fromIterable(components.filter { it.componentName == MAPS_COMPONENT })
                        .concatMapSingle { mapsRepository.observeInteractiveMaps(ObserveInteractiveMapsDomainBody(it.id)).first(emptyList()) }
                        .reduce(emptyList<InteractiveMapDomainModel>()) { maps, componentMaps -> maps + componentMaps }
                }
        )
    )

    private companion object {
        // Only components whose name equals this exactly are searched for maps.
        const val MAPS_COMPONENT = "InteractiveMapComponent"
    }
}
