/*
 * Groups event, component and quiz ids with a result-visibility flag.
 */
package quiz

data class SubmitQuizDomainBody(
    val eventId: Int,
    val componentId: Int,
    val quizId: Int,
    val visibleResult: Boolean
)
