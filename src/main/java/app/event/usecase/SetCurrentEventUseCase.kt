/*
 * Makes an event current in two ordered steps: it saves the event with its components to the
 * events repository, then stores the event's info through SaveCurrentEventInfoUseCase, whose
 * Boolean becomes the result.
 */
package app.event.usecase

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleFromCallable
import domain.event.InsertEventWithComponentsDomainBody
import domain.event.EventWithComponentsDomainModel
import app.agenda.EventsRepository

class SetCurrentEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository,
    private val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * The save runs in a deferred callable, so nothing is written until subscription, and the info
     * step starts only after saveEvent returns.
     */
    fun setCurrentEvent(insertEventWithComponentsDomainBody: InsertEventWithComponentsDomainBody): Single<Boolean> =
            applySchedulers(
                    SingleFlatMap(SingleFromCallable {
                        // Whatever saveEvent returns is ignored by the next step; if it throws,
                        // the info is never saved and the subscriber gets the error.
                        _eventsRepository.saveEvent(insertEventWithComponentsDomainBody)
                    }) {
                        _saveCurrentEventInfoUseCase.saveEventInfo(insertEventWithComponentsDomainBody.event)
                    }
            )

    /** Stores the event with its components and makes it the current event. */
    fun setAsCurrentEvent(event: EventWithComponentsDomainModel): Single<Boolean> =
        setCurrentEvent(InsertEventWithComponentsDomainBody(event.event, event.components))

    /** [setCurrentEvent], under the name the merged join step calls. */
    fun execute(body: InsertEventWithComponentsDomainBody): Single<Boolean> = setCurrentEvent(body)
}
