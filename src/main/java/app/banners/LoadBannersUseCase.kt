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

    /** The repository the banners are loaded through, as the merged handlers read it. */
    val bannerRepository: BannersRepository get() = _bannersRepository

    /** The Single with this use case's schedulers. */
    fun <T> prepareResult(single: Single<T>): Single<T> = applySchedulers(single)

    /** The repository under the name the merged Java handlers read (DispatchingCallback's banner step). */
    @JvmField
    val repository: BannersRepository = _bannersRepository
}
