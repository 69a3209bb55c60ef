package app.ui.auth

import app.attendee.repository.AttendeeQuizRepository
import quiz.DeleteQuizzesFromComponentDomainBody
import java.util.concurrent.Callable

/**
 * Deletes the stored quizzes of one component and their answers (kind 2), in one transaction.
 */
class ReceiverCallback(
    private val repository: AttendeeQuizRepository,
    private val body: DeleteQuizzesFromComponentDomainBody,
    val kind: Int
) : Callable<Unit> {

    override fun call() {
        repository.database.runInTransaction {
            repository.componentDao.deleteByIds(repository.componentDao.getIds(body.componentId))
            repository.quizDao.deleteByIds(repository.quizDao.getQuizzes(body.componentId).map { it.id })
        }
    }
}
