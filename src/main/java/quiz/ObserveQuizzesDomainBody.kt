/*
 * Groups a component id with a completion flag and a list of mode filters.
 */
package quiz

data class ObserveQuizzesDomainBody(
    val componentId: Int,
    val areCompleted: Boolean,
    val modeFilters: List<String>
)
