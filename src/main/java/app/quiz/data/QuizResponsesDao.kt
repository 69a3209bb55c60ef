/*
 * Room access to quiz responses: it loads or observes a question together with its answers and
 * responses, and it reads and then deletes responses by answer id.
 */
package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.quiz.db.QuizResponseDB
import dao.BaseDao
import app.quiz.db.QuizQuestionWithAnswersAndResponsesDB
import app.quiz.db.QuizQuestionsWithAnswersDB
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class QuizResponsesDao : BaseDao<QuizResponseDB>() {
    /**
     * Transaction keeps the question and its relation queries in one consistent read; the list
     * holds at most one question, since id is the key.
     */
    @Transaction
    @Query("SELECT * FROM QuizQuestionDB WHERE id = :questionId")
    abstract fun getResponsesByQuestion(questionId: Int): Single<List<QuizQuestionWithAnswersAndResponsesDB>>

    @Transaction
    @Query("SELECT * FROM QuizQuestionDB WHERE id = :questionId")
    abstract fun observeResponses(questionId: Int): Observable<List<QuizQuestionWithAnswersAndResponsesDB>>

    @Query("SELECT quizAnswerId FROM QuizResponseDB WHERE quizQuestionId = :questionId")
    abstract fun getResponseIds(questionId: Int): List<Int>

    @Query("DELETE FROM QuizResponseDB WHERE quizAnswerId IN (:responseIds)")
    abstract fun deleteResponses(responseIds: List<Int>)
}
