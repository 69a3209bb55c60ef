package app.event.usecase

import bv.o_2
import np.SchedulersFacade
import op.BaseUseCase
import pv.MappedSingle
import domain.event.EventIdDomainBody
import app.data.dao2.FlagDao
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository

class SaveEventTagsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository,
    private val _storageRepository: EventColorsProvider,
    private val _eventTagPickerSharedPreferencesRepository: FlagDao
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    fun saveEventTags(data: EventIdDomainBody): o_2<Boolean> =
            applySchedulers(
                    MappedSingle(_eventsRepository.getEventTags(data)) {
                        true
                    }
            )
}
