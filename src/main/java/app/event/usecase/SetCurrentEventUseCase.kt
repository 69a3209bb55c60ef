package app.event.usecase

import bv.o_2
import io.reactivex.internal.operators.single.SingleFlatMap
import np.SchedulersFacade
import op.BaseUseCase
import pv.DeferredSingle
import domain.event.InsertEventWithComponentsDomainBody
import app.agenda.EventsRepository

class SetCurrentEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository,
    private val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    /**
     * The event and its components are inserted before its info is saved as current; if insertion
     * fails, the save step never runs.
     */
    fun setCurrentEvent(insertEventWithComponentsDomainBody: InsertEventWithComponentsDomainBody): o_2<Boolean> =
            applySchedulers(
                    SingleFlatMap(DeferredSingle {
                        _eventsRepository.insertEventWithComponents(insertEventWithComponentsDomainBody)
                    }) {
                        // Only the event part of the body goes to storage; the components are not
                        // saved here.
                        _saveCurrentEventInfoUseCase.saveEventInfo(insertEventWithComponentsDomainBody.event)
                    }
            )
}
