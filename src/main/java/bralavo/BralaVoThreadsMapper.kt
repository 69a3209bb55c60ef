package bralavo

import feedentity.BralaVoInsertModelWithMeta
import io.reactivex.functions.Function

/**
 * Ends a thread-page load: once the page is stored, only its success is handed on.
 */
object BralaVoThreadsMapper : Function<BralaVoInsertModelWithMeta, Boolean> {

    override fun apply(page: BralaVoInsertModelWithMeta): Boolean = true
}
