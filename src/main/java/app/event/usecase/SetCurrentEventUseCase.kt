package app.event.usecase

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleFromCallable
import domain.event.InsertEventWithComponentsDomainBody
import app.agenda.EventsRepository

class SetCurrentEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository,
    private val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * The event and its components are inserted before its info is saved as current; if insertion
     * fails, the save step never runs.
     */
    fun setCurrentEvent(insertEventWithComponentsDomainBody: InsertEventWithComponentsDomainBody): Single<Boolean> =
            applySchedulers(
                    SingleFlatMap(SingleFromCallable {
                        _eventsRepository.saveEvent(insertEventWithComponentsDomainBody)
                    }) {
                        // Only the event part of the body goes to storage; the components are not
                        // saved here.
                        _saveCurrentEventInfoUseCase.saveEventInfo(insertEventWithComponentsDomainBody.event)
                    }
            )
}
