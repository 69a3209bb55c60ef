package app.socialmedia

import app.agenda.SocialMediaRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Hands BaseUseCase the io scheduler first, then the main scheduler.
 */
class ObserveSocialMediaNewsUseCase(
    private val _socialMediaRepository: SocialMediaRepository,
    schedulers: SchedulersFacade,
) : BaseUseCase(
    schedulers.subscribeScheduler(),
    schedulers.observeScheduler(),
)
