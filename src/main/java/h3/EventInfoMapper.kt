package h3

import com.quaderel.app.ui.global.search.SearchViewModel
import com.quaderel.domain.agenda.SessionModel
import io.reactivex.functions.Function

/**
 * The my-schedule search step: keeps the sessions of the user's schedule that match [searchQuery],
 * in their order, as the search screen matches them. [kind] is the step's number in the merged
 * callers; the search (app/inbox/ui/MultiActionListener.java) passes 3, and 2 as
 * app.mapping2.PhraseFilterFunction for the event's sessions.
 */
open class EventInfoMapper(
    private val viewModel: SearchViewModel,
    private val searchQuery: String,
    @Suppress("unused") private val kind: Int
) : Function<List<SessionModel>, List<SessionModel>> {

    override fun apply(sessions: List<SessionModel>): List<SessionModel> =
        sessions.filter { viewModel.sessionMatchesQuery(it, searchQuery) }
}
