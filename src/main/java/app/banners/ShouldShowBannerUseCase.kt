package app.banners

import app.agenda.BannersRepository
import app.agenda.EventColorsProvider
import app.data.dao2.TicketDao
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
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
