package stories

import repository.StoriesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Shares a story to Facebook through the stories repository (app/wiring/SwitchProvider kind 14 builds it).
 */
class ShareFacebookStoryUseCase(
    schedulers: SchedulersFacade,
    private val _repository: StoriesRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
