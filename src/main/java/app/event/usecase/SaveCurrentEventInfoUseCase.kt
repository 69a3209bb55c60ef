package app.event.usecase

import bv.o_2
import com.quaderel.domain.event.model.EventDomainModel
import np.SchedulersFacade
import op.BaseUseCase
import pv.EventSource
import app.agenda.EventColorsProvider

class SaveCurrentEventInfoUseCase(
    facade: SchedulersFacade,
    private val _storageRepository: EventColorsProvider
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    /**
     * Builds the chain from event and places the storage write in the lambda passed to i, under
     * the standard schedulers.
     */
    fun saveEventInfo(event: EventDomainModel): o_2<Boolean> =
        applySchedulers(EventSource(event).i {
            _storageRepository.saveEventInfo(event)
        })
}
