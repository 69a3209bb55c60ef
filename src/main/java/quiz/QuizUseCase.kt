package quiz

import app.agenda.QuizRepository
import schedulers.SchedulersFacade
import schedule.ScheduleRepository

/**
 * Gives the quiz screens the quiz repository; callers run its calls through applySchedulers.
 */
class QuizUseCase(
    schedulers: SchedulersFacade,
    repository: QuizRepository
) : ScheduleRepository(schedulers.subscribeScheduler(), schedulers.observeScheduler(), repository)
