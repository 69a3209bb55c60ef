package app.banners

import app.agenda.BannersRepository
import app.agenda.EventColorsProvider
import app.data.dao2.TicketDao
import app.dispatch2.CallbackDispatcher
import banners.ShouldShowBannerDomainBody
import io.reactivex.Single
import io.reactivex.functions.Function
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Whether the current event's banner is shown: the merged callbacks (CallbackDispatcher kind 6,
 * ResultMapperFunction kind 11) count the event's visits in [ticketDao] and load the event's
 * banners from [bannersRepository] once the count reaches the body's required count.
 */
open class ShouldShowBannerUseCase(
    @JvmField val eventRepository: EventColorsProvider,
    @JvmField val bannersRepository: BannersRepository,
    @JvmField val ticketDao: TicketDao,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /**
     * Whether the event's popup banner is due now: CallbackDispatcher kind 6 counts the entries and
     * answers true once the count is reached and the event has a stored banner.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(body: ShouldShowBannerDomainBody): Single<Boolean> = applySchedulers(
        Single.just(body).flatMap(CallbackDispatcher(this, body, 6) as Function<ShouldShowBannerDomainBody, Single<Boolean>>))
}
