package maps

import app.agenda.InteractiveMapRepository
import com.quaderel.data.database.RoomDB
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored interactive maps: a loaded maps response is written to [database] in one transaction.
 * The maps of a component are fetched through [dataSource] on the use-case schedulers (ActionDispatcher kind 4).
 */
class InteractiveMapsRepository(
    @JvmField val database: RoomDB,
    @JvmField val dataSource: InteractiveMapRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
