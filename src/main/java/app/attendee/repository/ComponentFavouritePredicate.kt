package app.attendee.repository

import quiz.DeleteQuizDomainBody
import java.util.concurrent.Callable

/**
 * Deletes one stored quiz (kind 0, the only one its caller passes).
 */
class ComponentFavouritePredicate(
    private val repository: AttendeeQuizRepository,
    private val body: DeleteQuizDomainBody,
    val kind: Int
) : Callable<Unit> {

    override fun call() {
        repository.quizDao.deleteByIds(listOf(body.quizId))
    }
}
