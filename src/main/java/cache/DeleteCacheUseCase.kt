package cache

import repository.CacheRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Deletes the app's cache through the cache repository (app/wiring/SwitchProvider kind 8 builds it).
 */
class DeleteCacheUseCase(
    private val _repository: CacheRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
