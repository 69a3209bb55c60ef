package app.quiz.data

import app.data.BaseDao
import app.quiz.db.QuizDB
import io.reactivex.Single

abstract class QuizDao : BaseDao() {
    abstract fun getQuiz(id: Int): Single<QuizDB>

    abstract fun getQuizzesByIds(quizIds: List<Int>): Single<List<QuizDB>>

    /**
     * Emits one list. Both filter and componentId are passed to the query.
     */
    abstract fun getQuizzesByFilter(filter: String, componentId: Int): Single<List<QuizDB>>
}
