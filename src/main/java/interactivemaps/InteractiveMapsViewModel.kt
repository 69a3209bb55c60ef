package interactivemaps

import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import io.reactivex.disposables.CompositeDisposable
import maps.InteractiveMapsRepository

/**
 * The interactive maps of a component, as the merged handlers load them (app/pelravan/ActionDispatcher
 * case 4): a first load reports an empty or failed result to [onNoItems] / [onNoNetwork], a reload's
 * failure goes to [networkErrorLiveData] (TaggedCallback case 8).
 */
class InteractiveMapsViewModel(@JvmField val interactiveMapsRepository: InteractiveMapsRepository) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val onNoItems = NetworkErrorLiveData()

    @JvmField
    val onNoNetwork = NetworkErrorLiveData()

    @JvmField
    val networkErrorLiveData = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.clear()
    }
}
