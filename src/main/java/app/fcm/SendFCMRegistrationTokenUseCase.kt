/*
 * Passes the facade's subscribe and observe schedulers to BaseUseCase and adds nothing else.
 */
package app.fcm

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SendFCMRegistrationTokenUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
