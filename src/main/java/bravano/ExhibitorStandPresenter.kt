package bravano

import androidx.lifecycle.ViewModel
import app.bravano.usecase.ExhibitorDetailLoader
import app.network.NetworkErrorLiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the exhibitors of an exhibitor component: the merged callback (CallbackDispatcher kind 2)
 * reloads quietly when the component's data is already stored, and shows loading and errors on a
 * first load.
 */
class ExhibitorStandPresenter(
    @JvmField val exhibitorDetailLoader: ExhibitorDetailLoader
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val errorLiveData = NetworkErrorLiveData()

    @JvmField
    val loadingLiveData = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.dispose()
    }
}
