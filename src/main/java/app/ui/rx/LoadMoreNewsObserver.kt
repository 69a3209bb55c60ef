package app.ui.rx

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.socialmedia.SocialMediaNewsMetaDomainModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.socialmedia.SocialMediaUIModel

/**
 * A further page of the social media news (ComponentLoadConsumer): a page with nothing after it
 * ends the paging, any other goes to the ui state, or, for a pull to refresh ([refresh]), to the
 * ui events, as ComponentViewModel does for its own loads.
 */
class LoadMoreNewsObserver(
    private val refresh: Boolean,
    private val viewModel: ComponentViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<SocialMediaNewsMetaDomainModel>(networkLiveData, loadingLiveData, mode) {

    override fun onResult(t: SocialMediaNewsMetaDomainModel) {
        val update = SocialMediaUIModel.PostsUpdate(t.hasMoreItems, t.lastNewsTimestamp)
        when {
            refresh -> viewModel.uiEvents.value = SocialMediaUIModel.RefreshSuccess(update)
            !t.hasMoreItems -> viewModel.uiState.value = SocialMediaUIModel.PagingEnd
            else -> viewModel.uiState.value = update
        }
    }

    override fun onFailure(error: Throwable) {
        viewModel.uiEvents.value = SocialMediaUIModel.RefreshError
    }
}
