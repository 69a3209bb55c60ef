package discussion

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel
import io.reactivex.functions.Consumer

/**
 * The posts were loaded and stored; the paged list shows them on its own. A refresh (reset)
 * reports its success.
 */
class DiscussionPostsConsumer(
    private val reset: Boolean,
    private val viewModel: AlreNorViewModel
) : Consumer<Boolean> {

    override fun accept(loaded: Boolean) {
        if (reset) viewModel.newPostState.value = AlreNorUIModel.RefreshSuccess
    }
}
