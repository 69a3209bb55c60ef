package app.quiz.data

import app.data.BaseDao
import app.quiz.db.QuizAnswerDB
import io.reactivex.Single

abstract class QuizAnswersDao : BaseDao() {
    /**
     * The Single emits one list holding the answers for the given question id.
     */
    abstract fun getAnswersByQuestion(questionId: Int): Single<List<QuizAnswerDB>>
}
