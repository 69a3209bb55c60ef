/*
 * Describes one quiz as an immutable value: its ordering and mode, result visibility, question
 * counts, and completion, filled and login-required flags.
 */
package quiz

import com.quaderel.domain.quiz.QuizModeDomainModel

data class QuizDomainModel(
    val id: Int,
    val componentId: Int,
    val order: Int,
    val title: String,
    val mode: QuizModeDomainModel,
    val visibleResults: Boolean,
    val questionsTotalCount: Int,
    val questionsAnswered: Int,
    val isCompleted: Boolean,
    val isFilled: Boolean,
    val isLoginRequired: Boolean
)
