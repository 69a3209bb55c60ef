package callbacks

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.alrenor.GetAlreNorPostsDomainBody
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel
import discussion.AlreNorPostDomainModel
import discussion.DiscussionPostState

/**
 * Switches the discussion list to the stored posts of the view model's session in the chosen sort
 * order.
 */
class ItemsSwitchMapFunction(
    private val viewModel: AlreNorViewModel
) : Function<DiscussionPostState, LiveData<PagedList<AlreNorPostDomainModel>>> {

    override fun apply(sortType: DiscussionPostState): LiveData<PagedList<AlreNorPostDomainModel>> =
        viewModel._agendaLiveDataProvider.observePagedSessions(
            GetAlreNorPostsDomainBody(viewModel.eventId, viewModel.agendaId, viewModel.sessionId, sortType)
        )
}
