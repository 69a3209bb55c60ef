/*
 * Use case on the facade's subscribe and observe schedulers, holding an ApplicationRepository but
 * declaring no methods of its own.
 */
package sellabex

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class AgendaRestDomainUseCase(facade: SchedulersFacade, private val _restDomainRepository: ApplicationRepository) : BaseUseCase(
        subscribeScheduler = facade.subscribeScheduler(), observeScheduler = facade.observeScheduler()
)
