package bralavo

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import feedentity.BralaVoInsertModelWithMeta

/**
 * A first load of a channel's threads: shows and hides loading and posts a failure in the given
 * mode. The loaded page goes to the presenter.
 */
class ThreadNotLoadedObserver(
    private val owner: BralaVoThreadPresenter,
    errorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<BralaVoInsertModelWithMeta>(errorLiveData, loadingLiveData, mode) {

    override fun onResult(t: BralaVoInsertModelWithMeta) {
        owner.threadsPage.value = t
    }
}
