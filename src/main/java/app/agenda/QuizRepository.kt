package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.quiz.QuizListItem
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import io.reactivex.Observable
import io.reactivex.Single
import quiz.DeleteQuizDomainBody
import quiz.DeleteQuizzesFromComponentDomainBody
import quiz.GetQuizResultDomainBody
import quiz.LoadQuizzesDomainBody
import quiz.ObserveQuizQuestionsDomainBody
import quiz.ObserveQuizzesDomainBody
import quiz.QuizQuestionDomainModel
import quiz.ResetQuizProgressDomainBody
import quiz.SaveQuizResponseDomainBody
import quiz.SubmitQuizDomainBody

interface QuizRepository {

    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun isEventFavourite(body: SaveQuizResponseDomainBody): Single<Boolean>

    fun observeComponentAttendees(body: ObserveQuizzesDomainBody): Observable<List<QuizListItem>>

    fun isEventAdmin(body: DeleteQuizzesFromComponentDomainBody): Single<Boolean>

    fun hasAttendeeRsvp(body: LoadQuizzesDomainBody): Single<Boolean>

    fun getQuizResult(body: SubmitQuizDomainBody): Single<QuizResultDomainModel>

    fun getQuizResults(body: GetQuizResultDomainBody): Single<QuizResultDomainModel>

    fun isSessionSaved(body: ResetQuizProgressDomainBody): Single<Boolean>

    fun isComponentFavourite(body: DeleteQuizDomainBody): Single<Boolean>

    fun observeAttendees(body: ObserveQuizQuestionsDomainBody): Observable<List<QuizQuestionDomainModel>>

    /** The stored questions of the quiz (observeAttendees under the name the quiz screen calls). */
    fun observeQuizQuestions(body: ObserveQuizQuestionsDomainBody): Observable<List<QuizQuestionDomainModel>> =
        observeAttendees(body)

    /** The stored quiz: one element, or none once it is deleted. */
    fun getQuiz(body: quizmodel.QuizIdDomainBody): Single<List<quiz.QuizDomainModel>>

    /** Saves the responses to one question: [isEventFavourite] under the name the merged click handler calls. */
    fun saveQuizResponse(body: SaveQuizResponseDomainBody): Single<Boolean> = isEventFavourite(body)

    /** Sends the quiz and answers its result: [getQuizResult] under the name the merged submit step calls. */
    fun submitQuiz(body: SubmitQuizDomainBody): Single<QuizResultDomainModel> = getQuizResult(body)
}
