package app.attendee.repository

import quiz.ResetQuizProgressDomainBody
import java.util.concurrent.Callable

/**
 * Resets the progress of one quiz: its stored responses and its stored result are deleted, in one
 * transaction.
 */
class SessionSavedPredicate(
    private val repository: AttendeeQuizRepository,
    private val body: ResetQuizProgressDomainBody
) : Callable<Unit> {

    override fun call() {
        repository.database.runInTransaction {
            val responses = repository.quizDao.getByQuizId(body.quizId).blockingGet()
            repository.database.quizResponsesDao().deleteResponses(responses.map { it.quizAnswerId })
            repository.eventDao.delete(repository.eventDao.getByQuizId(body.quizId).blockingGet())
        }
    }
}
