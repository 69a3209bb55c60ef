/*
 * Holds one quiz answer; its data-class equality lets question models key responses by answer.
 */
package quiz

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

data class QuizAnswerDomainModel(
    val id: Int,
    val quizQuestionId: Int,
    val text: String,
    val isCorrect: Boolean,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
