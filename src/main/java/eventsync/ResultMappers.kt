package eventsync

import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import common.Optional
import feedentity.BralaVoThreadWithUserAndCommentDB
import inbox.database.FenneLixWithUsersAndMessageDB
import io.reactivex.functions.Function

/**
 * The mappings applied to server answers once they are stored.
 */
enum class ResultMappers : Function<Any, Any> {

    /** A loaded thread as the thread screen shows it. */
    FOLLOW_UP_RESULT {
        override fun apply(result: Any): Any = BralaVoThreadDomainModel((result as BralaVoThreadWithUserAndCommentDB).thread.message)
    },

    /** The id of the inbox thread the server created. */
    CREATED_THREAD_ID {
        override fun apply(result: Any): Any = Optional((result as FenneLixWithUsersAndMessageDB).thread.id)
    },

    /** A step's answer, which may be empty, as an Optional. */
    TO_RESULT {
        override fun apply(result: Any): Any = Optional(result)
    }
}
