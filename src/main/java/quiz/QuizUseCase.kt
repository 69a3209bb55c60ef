package quiz

import app.agenda.QuizRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Gives the quiz screens the quiz repository; callers run its calls through applySchedulers.
 */
class QuizUseCase(
    schedulers: SchedulersFacade,
    val repository: QuizRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
