package jalvetec

import app.galritec.GetJalveTecUseCase
import app.network.NetworkErrorLiveData
import content.ContentViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the audio-visual content of a component through [componentRepository] (ActionDispatcher
 * kind 5): a first load reports its loading and errors through [onNoItems] and [onNoNetwork], a
 * reload of stored content only its end through state.
 */
class JalveTecViewModel(
    @JvmField val componentRepository: GetJalveTecUseCase
) : ContentViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    /** The loading state of a first load. */
    @JvmField
    val onNoItems = NetworkErrorLiveData()

    /** The errors of a first load. */
    @JvmField
    val onNoNetwork = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.dispose()
    }
}
