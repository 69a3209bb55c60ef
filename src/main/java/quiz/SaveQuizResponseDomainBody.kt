/*
 * Pairs a quiz question id with the list of responses given to it.
 */
package quiz

data class SaveQuizResponseDomainBody(
    val quizQuestionId: Int,
    val quizResponses: List<QuizResponseDomainModel>
)
