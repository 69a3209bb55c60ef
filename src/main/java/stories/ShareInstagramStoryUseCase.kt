package stories

import repository.StoriesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Shares a story to Instagram through the stories repository (app/wiring/SwitchProvider kind 15 builds it).
 */
class ShareInstagramStoryUseCase(
    schedulers: SchedulersFacade,
    private val _repository: StoriesRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
