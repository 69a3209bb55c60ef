package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import app.quiz.db.QuizResultDB
import dao.BaseDao
import io.reactivex.Single

@Dao
abstract class QuizResultDao : BaseDao<QuizResultDB>() {
    /**
     * The stored result of the quiz: one element, or none before the quiz is submitted.
     */
    @Query("SELECT * FROM QuizResultDB WHERE quizId = :quizId")
    abstract fun getByQuizId(quizId: Int): Single<List<QuizResultDB>>

    /** Stores the quiz's result, replacing the one stored before. */
    open fun saveQuizResult(result: QuizResultDB) = insert(result)
}
