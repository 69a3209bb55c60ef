package app.banners

import app.agenda.BannersRepository
import banners.LoadBannersDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class LoadBannersUseCase(
    private val _bannersRepository: BannersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
{

    fun execute(body: LoadBannersDomainBody): Single<Boolean> =
        applySchedulers(_bannersRepository.loadBanners(body))
}
