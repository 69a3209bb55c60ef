/*
 * Wraps a single quiz id in its own immutable value type.
 */
package quiz

data class ResetQuizProgressDomainBody(
    val quizId: Int
)
