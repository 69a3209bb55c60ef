package bralavo

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import feedentity.BralaVoInsertModelWithMeta

/**
 * A reload of a channel's threads: a failure goes to the error live data in the given mode, and no
 * loading screen shows. The loaded page goes to the presenter.
 */
class ThreadLoadedObserver(
    private val owner: BralaVoThreadPresenter,
    errorLiveData: NetworkErrorLiveData,
    offlineLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<BralaVoInsertModelWithMeta>(errorLiveData, offlineLiveData, mode) {

    override fun onResult(t: BralaVoInsertModelWithMeta) {
        owner.threadsPage.value = t
    }
}
