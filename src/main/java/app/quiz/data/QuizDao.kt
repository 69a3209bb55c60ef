package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import app.quiz.db.QuizDB
import app.quiz.db.QuizResponseDB
import app.quiz.db.QuizWithCountersDB
import io.reactivex.Observable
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

    @Query("SELECT * FROM QuizDB WHERE componentId = :componentId")
    abstract fun getByComponentId(componentId: Int): Single<List<QuizDB>>

    /**
     * The component's quizzes of the given modes (lower case), completed or not, each with the
     * number of its questions that have a stored response.
     */
    @Query("SELECT QuizDB.*, (SELECT COUNT(DISTINCT QuizResponseDB.quizQuestionId) FROM QuizResponseDB INNER JOIN QuizQuestionDB ON QuizQuestionDB.id = QuizResponseDB.quizQuestionId WHERE QuizQuestionDB.quizId = QuizDB.id) AS responseCounter FROM QuizDB WHERE componentId = :componentId AND isCompleted = :areCompleted AND LOWER(mode) IN (:modeFilters) ORDER BY `order` ASC")
    abstract fun observeByComponentId(componentId: Int, areCompleted: Boolean, modeFilters: List<String>): Observable<List<QuizWithCountersDB>>

    /** The stored responses to the questions of the quiz. */
    @Query("SELECT QuizResponseDB.* FROM QuizResponseDB INNER JOIN QuizQuestionDB ON QuizQuestionDB.id = QuizResponseDB.quizQuestionId WHERE QuizQuestionDB.quizId = :quizId")
    abstract fun getByQuizId(quizId: Int): Single<List<QuizResponseDB>>

    @Query("SELECT * FROM QuizDB WHERE componentId = :componentId")
    abstract fun getQuizzes(componentId: Int): List<QuizDB>

    @Query("DELETE FROM QuizDB WHERE id IN (:ids)")
    abstract fun deleteByIds(ids: List<Int>)

    /** Marks the quiz as submitted (completed) once its submission starts (MultiActionListener's default case). */
    @Query("UPDATE QuizDB SET isCompleted = 1 WHERE id = :quizId")
    abstract fun saveSubmission(quizId: Int)
}
