package app.ui.rx

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.socialmedia.SocialMediaNewsMetaDomainModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.socialmedia.SocialMediaUIModel

/**
 * A first load of the social media news (ComponentLoadConsumer): the page's state goes to the
 * view model's ui state, or, for a pull to refresh ([refresh]), to its ui events, as
 * ComponentViewModel does for its own loads.
 */
class LoadNewsObserver(
    private val refresh: Boolean,
    private val viewModel: ComponentViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<SocialMediaNewsMetaDomainModel>(networkLiveData, loadingLiveData, mode) {

    override fun onResult(t: SocialMediaNewsMetaDomainModel) {
        val update = SocialMediaUIModel.PostsUpdate(t.hasMoreItems, t.lastNewsTimestamp)
        if (refresh) {
            viewModel.uiEvents.value = SocialMediaUIModel.RefreshSuccess(update)
        } else {
            viewModel.uiState.value = update
        }
    }

    override fun onFailure(error: Throwable) {
        viewModel.uiEvents.value = SocialMediaUIModel.RefreshError
    }
}
