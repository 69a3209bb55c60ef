package app.notifications

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade

/**
 * The sign-in and event screens' name for fcm.SendFCMRegistrationTokenUseCase, which sends this
 * device's Firebase messaging token to the server.
 */
class SendFCMRegistrationTokenUseCase(
    repository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : fcm.SendFCMRegistrationTokenUseCase(repository, schedulersFacade)
