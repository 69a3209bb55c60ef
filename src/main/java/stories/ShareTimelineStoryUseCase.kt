package stories

import repository.StoriesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Shares a story to Timeline through the stories repository (app/wiring/SwitchProvider kind 16 builds it).
 */
class ShareTimelineStoryUseCase(
    schedulers: SchedulersFacade,
    private val _repository: StoriesRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
