package util

/**
 * Helpers for requests that take a list of ids.
 */
object IdUtils {

    /** A list holding only the given id. */
    fun toIdList(id: Int): List<Int> = listOf(id)
}
