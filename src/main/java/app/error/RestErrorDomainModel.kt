/*
 * Pairs an error code string with its message.
 */
package app.error

data class RestErrorDomainModel(
    val code: String,
    val message: String
)
