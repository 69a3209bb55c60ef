package discussion

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel
import io.reactivex.functions.Consumer

/**
 * Loading the posts failed: a refresh (reset) stops, and the error goes to the screen.
 */
class DiscussionPostsStateConsumer(
    private val reset: Boolean,
    private val viewModel: AlreNorViewModel
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (reset) viewModel.newPostState.value = AlreNorUIModel.RefreshFailed
        viewModel.showMessageEvent.handleError(throwable)
    }
}
