package search

import io.reactivex.functions.Function

/**
 * The typed text as a query: the spaces around it are dropped before it is matched (DispatchingFunctions
 * kind 13, the profile-tag check).
 */
object QueryFunction : Function<String, String> {

    override fun apply(text: String): String = text.trim()
}
