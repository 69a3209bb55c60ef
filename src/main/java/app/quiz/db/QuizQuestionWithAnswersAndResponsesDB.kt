/*
 * A question row plus every answer and response whose quizQuestionId equals its id, which Room
 * loads by separate queries.
 */
package app.quiz.db

import androidx.room.Embedded
import androidx.room.Relation

data class QuizQuestionWithAnswersAndResponsesDB(
    @Embedded
    val quizQuestion: QuizQuestionDB,
    @Relation(parentColumn = "id", entityColumn = "quizQuestionId")
    val quizAnswers: List<QuizAnswerDB>,
    @Relation(parentColumn = "id", entityColumn = "quizQuestionId")
    val quizResponses: List<QuizResponseDB>
)
