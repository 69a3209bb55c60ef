package gp

import app.agenda.BannersRepository
import app.agenda.EventColorsProvider
import app.data.dao2.TicketDao
import schedulers.SchedulersFacade

/**
 * Whether the current event's banner is shown, under the name the listeners2 provider gives it;
 * the work is app.banners.ShouldShowBannerUseCase's.
 */
class ShouldShowBannerUseCase(
    eventRepository: EventColorsProvider,
    bannersRepository: BannersRepository,
    ticketDao: TicketDao,
    schedulers: SchedulersFacade
) : app.banners.ShouldShowBannerUseCase(eventRepository, bannersRepository, ticketDao, schedulers)
