/*
 * Passes the facade's subscribe and observe schedulers to BaseUseCase and adds nothing else.
 */
package app.inbox.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetUnreadNotificationsCountUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
