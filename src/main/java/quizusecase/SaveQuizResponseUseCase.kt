package quizusecase

import app.agenda.QuizRepository
import quiz.QuizUseCase
import usecase.BaseUseCase

/**
 * Saves the responses to a quiz question through the quiz repository, on the schedulers of
 * [QuizUseCase].
 */
class SaveQuizResponseUseCase(quizUseCase: QuizUseCase) :
    BaseUseCase(quizUseCase.subscribeScheduler, quizUseCase.observeScheduler) {

    @JvmField
    val repository: QuizRepository = quizUseCase.repository
}
