/*
 * Sends an event id to EventsRepository.leaveEvent and emits true once that Single succeeds, under
 * the facade's schedulers; the storage and FlagDao it receives are only exposed as JVM fields, not
 * used here.
 */
package app.event.usecase

import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleMap
import domain.event.EventIdDomainBody
import app.data.dao2.FlagDao
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository

class SaveEventTagsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository,
    private val _storageRepository: EventColorsProvider,
    private val _eventTagPickerSharedPreferencesRepository: FlagDao
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * leaveEvent's own result is discarded; an error from it reaches the subscriber instead of
     * true.
     */
    fun saveEventTags(data: EventIdDomainBody): Single<Boolean> =
            applySchedulers(
                    SingleMap(_eventsRepository.leaveEvent(data)) {
                        true
                    }
            )

    /** The stores under the names the merged Java tag step reads (DispatchingCallback accept default). */
    @JvmField
    val storageRepository: EventColorsProvider = _storageRepository

    @JvmField
    val eventTagPickerPreferencesRepository: FlagDao = _eventTagPickerSharedPreferencesRepository
}
