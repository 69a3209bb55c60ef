package quizzes

import app.agenda.QuizRepository
import io.reactivex.Single
import quiz.LoadQuizzesDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the survey and quiz component and stores it; emits true once it is stored.
 */
class LoadQuizzesUseCase(
    private val _quizRepository: QuizRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadQuizzesDomainBody): Single<Boolean> =
        applySchedulers(_quizRepository.hasAttendeeRsvp(body))
}
