/*
 * Reads and removes stored quiz questions: a live query over one quiz's ordered questions, and a
 * component-wide id lookup whose result can feed the id-based delete.
 */
package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.quiz.db.QuizQuestionDB
import app.quiz.db.QuizQuestionWithAnswersAndResponsesDB
import dao.BaseDao
import io.reactivex.Observable

@Dao
abstract class QuizQuestionsDao : BaseDao<QuizQuestionDB>() {
    /**
     * The questions of the quiz in order, each with its answers and stored responses.
     */
    @Transaction
    @Query("SELECT * FROM QuizQuestionDB WHERE quizId = :quizId ORDER BY `order` ASC")
    abstract fun observeByQuizId(quizId: Int): Observable<List<QuizQuestionWithAnswersAndResponsesDB>>

    /**
     * Joins through QuizDB to find the questions of every quiz under the component.
     */
    @Query("SELECT QuizQuestionDB.id FROM QuizQuestionDB INNER JOIN QuizDB ON QuizDB.id = QuizQuestionDB.quizId WHERE QuizDB.componentId = :componentId")
    abstract fun getIds(componentId: Int): List<Int>

    @Query("DELETE FROM QuizQuestionDB WHERE id IN (:ids)")
    abstract fun deleteByIds(ids: List<Int>)
}
