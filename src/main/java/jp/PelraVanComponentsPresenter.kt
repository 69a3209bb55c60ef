package jp

import app.agenda.EventsRepository
import app.agenda.PelraVanRepository
import schedulers.SchedulersFacade

/**
 * The meeting components presenter (matchingui.PelraVanComponentsPresenter) as the listeners2
 * provider builds it: its meetings come from [meetingsRepository]; the events repository, the
 * components store and the schedulers are kept with it.
 */
class PelraVanComponentsPresenter(
    @JvmField val eventsRepository: EventsRepository,
    meetingsRepository: PelraVanRepository,
    @JvmField val componentsStore: PelraVanComponentsStore,
    @JvmField val schedulers: SchedulersFacade
) : matchingui.PelraVanComponentsPresenter(meetingsRepository)
