package quiz

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

/**
 * Map values may be null, and answers that are equal in every field collapse into one key.
 */
data class QuizQuestionDomainModel(
    val id: Int,
    val quizId: Int,
    val text: String,
    val mode: QuizQuestionModeDomainModel,
    val order: Int,
    val answersWithResponses: Map<QuizAnswerDomainModel, QuizResponseDomainModel?>
)
{
    /** The responses by answer, under the name the merged click handler reads. */
    @JvmField
    val responses: Map<QuizAnswerDomainModel, QuizResponseDomainModel?> = answersWithResponses
}
