package app.event.usecase

import io.reactivex.Single
import com.quaderel.domain.event.model.EventDomainModel
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleJust
import app.agenda.EventColorsProvider

class SaveCurrentEventInfoUseCase(
    facade: SchedulersFacade,
    private val _storageRepository: EventColorsProvider
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * Builds the chain from event and places the storage write in the lambda passed to map, under
     * the standard schedulers.
     */
    fun saveEventInfo(event: EventDomainModel): Single<Boolean> =
        applySchedulers(SingleJust(event).map {
            _storageRepository.saveEventInfo(event)
        })

    /** The merged callbacks' name for the storage the event info goes to. */
    @JvmField
    val storageRepository: EventColorsProvider = _storageRepository

    /** The merged callbacks' name for [saveEventInfo]. */
    fun execute(event: EventDomainModel): Single<Boolean> = saveEventInfo(event)
}
