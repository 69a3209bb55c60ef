/*
 * Resends the confirmation e-mail by passing the request body to
 * ApplicationRepository.saveSetting, and returns its Boolean result on the facade's subscribe and
 * observe schedulers.
 */
package app.registration

import app.repository3.ApplicationRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class EmailConfirmationUseCase(
    private val restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /**
     * Asks the server to send the confirmation e-mail again.
     */
    fun resendEmailConfirmation(body: ResendEmailConfirmationDomainBody): Single<Boolean> =
        applySchedulers(restDomainRepository.saveSetting(body))
}
