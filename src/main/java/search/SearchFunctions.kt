package search

import io.reactivex.functions.Function

/**
 * The search functions under the names the merged Java handlers read them (ReactiveCaseFunction's
 * default case): QUERY_MAPPER is [QueryFunction], the typed text without the spaces around it.
 */
object SearchFunctions {

    @JvmField
    val QUERY_MAPPER: Function<String, String> = QueryFunction
}
