package app.callbacks2

import app.attendee.repository.AttendeeQuizRepository
import app.quiz.db.QuizResultDB
import io.reactivex.functions.Consumer
import quiz.SubmitQuizDomainBody

/**
 * Stores the result the server gave for a submitted quiz (kind 14), so the result screen can read
 * it from the database later.
 */
class FavoriteFilter(
    private val repository: AttendeeQuizRepository,
    private val body: SubmitQuizDomainBody,
    val kind: Int
) : Consumer<QuizResultDB> {

    override fun accept(result: QuizResultDB) {
        repository.eventDao.insert(result)
    }
}
