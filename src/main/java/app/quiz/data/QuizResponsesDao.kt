package app.quiz.data

import app.data.BaseDao
import app.quiz.db.QuizQuestionWithAnswersAndResponsesDB
import app.quiz.db.QuizQuestionsWithAnswersDB
import io.reactivex.Observable
import io.reactivex.Single

abstract class QuizResponsesDao : BaseDao() {
    abstract fun getResponsesByQuestion(questionId: Int): Single<List<QuizQuestionWithAnswersAndResponsesDB>>

    abstract fun observeResponses(questionId: Int): Observable<List<QuizQuestionsWithAnswersDB>>

    /**
     * This returns plain ids directly rather than through Rx. The result has the same type that
     * deleteResponses takes.
     */
    abstract fun getResponseIds(questionId: Int): List<Int>

    abstract fun deleteResponses(responseIds: List<Int>)
}
