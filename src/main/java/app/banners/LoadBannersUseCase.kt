package app.banners

import app.agenda.BannersRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class LoadBannersUseCase(
    private val _bannersRepository: BannersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
