/*
 * Passes the facade's subscribe and observe schedulers to BaseUseCase and holds an
 * EventColorsProvider as its storage repository.
 */
package app.onboarding

import app.agenda.EventColorsProvider
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class CompleteOnBoardingUseCase(
    schedulers: SchedulersFacade,
    private val _storageRepository: EventColorsProvider
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
