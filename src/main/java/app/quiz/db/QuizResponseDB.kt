/*
 * Stored answer pick; each answer-question pair is stored at most once.
 */
package app.quiz.db

import androidx.room.Entity

@Entity(primaryKeys = ["quizAnswerId", "quizQuestionId"])
data class QuizResponseDB(
    val quizAnswerId: Int,
    val quizQuestionId: Int,
    val text: String?
)
