package app.banners

import app.agenda.BannersRepository
import app.agenda.EventColorsProvider
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class ShouldShowBannerUseCase(
    private val _storage: EventColorsProvider,
    private val _bannersRepository: BannersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
