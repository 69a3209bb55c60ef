/*
 * Holds one response: the chosen answer id plus optional text, which may be null.
 */
package quiz

data class QuizResponseDomainModel(
    val quizAnswerId: Int,
    val text: String?
)
