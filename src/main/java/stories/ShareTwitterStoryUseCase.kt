package stories

import repository.StoriesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Shares a story to Twitter through the stories repository (app/wiring/SwitchProvider kind 17 builds it).
 */
class ShareTwitterStoryUseCase(
    schedulers: SchedulersFacade,
    private val _repository: StoriesRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
