package app.results

import app.attendee.repository.AttendeeQuizRepository
import app.quiz.db.QuizResultDB
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import quiz.GetQuizResultDomainBody

/**
 * The stored result of the quiz (kind 2): the first stored one, or when none is stored, the result
 * fetched from the server, which is then stored.
 */
class QuizResultLoader(
    private val repository: AttendeeQuizRepository,
    private val body: GetQuizResultDomainBody,
    val kind: Int
) : Function<List<QuizResultDB>, SingleSource<QuizResultDB>> {

    override fun apply(results: List<QuizResultDB>): SingleSource<QuizResultDB> =
        if (results.isEmpty()) {
            repository.remoteDataSource.fetchExhibitorStand(body, body.eventId)
                .doOnSuccess { repository.eventDao.insert(it) }
        } else {
            Single.just(results.first())
        }
}
