/*
 * Groups event, component and quiz ids with a results-visibility flag.
 */
package quiz

data class GetQuizResultDomainBody(
    val eventId: Int,
    val componentId: Int,
    @JvmField
    val quizId: Int,
    val visibleResults: Boolean
)
