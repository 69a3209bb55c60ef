package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import app.quiz.db.QuizAnswerDB
import io.reactivex.Single

@Dao
abstract class QuizAnswersDao : BaseDao<QuizAnswerDB>() {
    /**
     * The Single emits one list holding the answers for the given question id.
     */
    @Query("SELECT * FROM QuizAnswerDB WHERE quizQuestionId = :questionId ORDER BY `order` ASC")
    abstract fun getAnswersByQuestion(questionId: Int): Single<List<QuizAnswerDB>>
}
