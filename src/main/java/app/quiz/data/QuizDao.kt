package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import app.quiz.db.QuizDB
import io.reactivex.Single

@Dao
abstract class QuizDao : BaseDao<QuizDB>() {
    @Query("SELECT * FROM QuizDB WHERE id = :id")
    abstract fun getQuiz(id: Int): Single<QuizDB>

    @Query("SELECT * FROM QuizDB WHERE id IN (:quizIds) ORDER BY `order` ASC")
    abstract fun getQuizzesByIds(quizIds: List<Int>): Single<List<QuizDB>>

    /**
     * Emits one list. Both filter and componentId are passed to the query.
     */
    @Query("SELECT * FROM QuizDB WHERE componentId = :componentId AND mode = :filter ORDER BY `order` ASC")
    abstract fun getQuizzesByFilter(filter: String, componentId: Int): Single<List<QuizDB>>
}
