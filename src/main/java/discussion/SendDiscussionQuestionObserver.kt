package discussion

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel

/**
 * Receives the answer to a question sent from the add-question screen; once the question is
 * stored the screen closes.
 */
class SendDiscussionQuestionObserver(
    private val viewModel: AlreNorViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(networkLiveData, errorLiveData, mode) {

    override fun onResult(response: Any) {
        viewModel.newPostState.value = AlreNorUIModel.Back
    }
}
