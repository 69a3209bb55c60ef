/*
 * Wraps a single component id in its own immutable value type.
 */
package quiz

data class DeleteQuizzesFromComponentDomainBody(
    val componentId: Int
)
