package zipping

import io.reactivex.functions.Function

/**
 * The functions that join the results of several components' loads. ZIP_SESSIONS gives true when
 * every component's meeting sessions and meetings loaded (each emitted true).
 */
object ComponentFunctions {

    @JvmField
    val ZIP_SESSIONS: Function<Array<Any>, Boolean> = Function { results ->
        results.all { it == true }
    }
}
