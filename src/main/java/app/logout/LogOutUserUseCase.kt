package app.logout

import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.work.WorkRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class LogOutUserUseCase(
    schedulers: SchedulersFacade,
    val authorizationRepository: AuthorizationRepository,
    val storageRepository: EventColorsProvider,
    val workRepository: WorkRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
