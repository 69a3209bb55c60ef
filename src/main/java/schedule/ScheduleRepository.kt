package schedule

import app.agenda.QuizRepository
import io.reactivex.Scheduler
import usecase.BaseUseCase

/**
 * The quiz use case under the name the quiz-question presenter's merged submit step gives it
 * (ReactiveCaseFunction case 1): [repository] sends the quiz, run through applySchedulers.
 */
abstract class ScheduleRepository(
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler,
    @JvmField val repository: QuizRepository
) : BaseUseCase(subscribeScheduler, observeScheduler)
