package schedule

import app.agenda.QuizRepository
import io.reactivex.Scheduler
import usecase.BaseUseCase

/**
 * A quiz use case that the quiz question presenter is built with (the ixlebex provider hands it
 * in first): [repository] is the quiz store, run through applySchedulers.
 */
abstract class ScheduleInteractor(
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler,
    @JvmField val repository: QuizRepository
) : BaseUseCase(subscribeScheduler, observeScheduler)
