package whitelist

import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import whitelistusecase.WhiteListUseCase

/**
 * Backs the whitelist dialog: the access request runs through [whiteListUseCase], its loading and
 * failures are posted to [loadingLiveData] and [networkFailureLiveData], and [requestSent] fires
 * once the organiser has the request.
 */
class WhiteListViewModel(
    @JvmField val whiteListUseCase: WhiteListUseCase
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val loadingLiveData = NetworkErrorLiveData()

    @JvmField
    val networkFailureLiveData = NetworkErrorLiveData()

    @JvmField
    val requestSent = LiveEvent<Boolean>()

    /** The dialog watches loading and failures under these names. */
    val networkState: NetworkErrorLiveData get() = loadingLiveData
    val networkStateUpdates: NetworkErrorLiveData get() = networkFailureLiveData

    override fun onCleared() {
        disposables.dispose()
    }
}
