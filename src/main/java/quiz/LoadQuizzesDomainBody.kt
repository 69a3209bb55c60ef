/*
 * Pairs event and component ids; componentId is a plain Java field.
 */
package quiz

data class LoadQuizzesDomainBody(
    val eventId: Int,
    @JvmField
    val componentId: Int
)
