package notifications.repository

import app.attendee.repository.AttendeeQuizRepository
import app.quiz.db.QuizResponseDB
import quiz.SaveQuizResponseDomainBody
import java.util.concurrent.Callable

/**
 * Stores the responses of one quiz question (kind 1): the question's earlier responses are replaced
 * by the given ones, in one transaction.
 */
class EventPredicate(
    private val repository: AttendeeQuizRepository,
    private val body: SaveQuizResponseDomainBody,
    val kind: Int
) : Callable<Unit> {

    override fun call() {
        val responsesDao = repository.database.quizResponsesDao()
        repository.database.runInTransaction {
            responsesDao.deleteResponses(responsesDao.getResponseIds(body.quizQuestionId))
            responsesDao.insertAll(body.quizResponses.map { QuizResponseDB(it.quizAnswerId, body.quizQuestionId, it.text) })
        }
    }
}
