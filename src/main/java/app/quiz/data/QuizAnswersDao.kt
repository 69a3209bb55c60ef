/*
 * Room queries over quiz answers: a question's answers sorted by order, two Single counts for a
 * quiz, and a pair of blocking calls. In that pair, getIds collects the answer ids of a
 * component's quizzes and deleteByIds removes them.
 */
package app.quiz.data

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import app.quiz.db.QuizAnswerDB
import io.reactivex.Single

@Dao
abstract class QuizAnswersDao : BaseDao<QuizAnswerDB>() {
    @Query("SELECT * FROM QuizAnswerDB WHERE quizQuestionId = :questionId ORDER BY `order` ASC")
    abstract fun getAnswersByQuestion(questionId: Int): Single<List<QuizAnswerDB>>

    /** The number of questions of the quiz. */
    @Query("SELECT COUNT(*) FROM QuizQuestionDB WHERE quizId = :quizId")
    abstract fun getByQuizId(quizId: Int): Single<Int>

    /**
     * The inner joins drop answers whose question or quiz row is missing, so this pair never
     * returns or deletes those answers.
     */
    @Query("SELECT QuizAnswerDB.id FROM QuizAnswerDB INNER JOIN QuizQuestionDB ON QuizQuestionDB.id = QuizAnswerDB.quizQuestionId INNER JOIN QuizDB ON QuizDB.id = QuizQuestionDB.quizId WHERE QuizDB.componentId = :componentId")
    abstract fun getIds(componentId: Int): List<Int>

    @Query("DELETE FROM QuizAnswerDB WHERE id IN (:ids)")
    abstract fun deleteByIds(ids: List<Int>)

    /** The number of the quiz's stored responses that are correct answers. */
    @Query("SELECT COUNT(*) FROM QuizResponseDB INNER JOIN QuizAnswerDB ON QuizAnswerDB.id = QuizResponseDB.quizAnswerId INNER JOIN QuizQuestionDB ON QuizQuestionDB.id = QuizResponseDB.quizQuestionId WHERE QuizQuestionDB.quizId = :quizId AND QuizAnswerDB.isCorrect = 1")
    abstract fun getQuiz(quizId: Int): Single<Int>
}
