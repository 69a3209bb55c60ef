/*
 * Sends an access-code body to ApplicationRepository.rateSession and returns its Boolean Single
 * with the facade's schedulers applied.
 */
package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository
import domain.event.ValidateAccessCodeDomainBody
import io.reactivex.Single

/**
 * Keeps only the repository; each call creates a new Single.
 */
class SyncRestEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /** Checks the access code of an event with the server. */
    fun execute(body: ValidateAccessCodeDomainBody): Single<Boolean> =
        applySchedulers(_restDomainRepository.rateSession(body))
}
