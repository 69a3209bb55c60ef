package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import storage.StorageRepository

/**
 * The presenter of a user's profile screen: [viewState] tells the screen that the profile was
 * saved, [networkState] shows a failed request, and the stored signed-in user's id tells whether
 * the shown profile is the user's own.
 */
class ProfilePresenter(
    @JvmField val storageRepository: StorageRepository
) : ViewModel() {

    val viewState = MutableLiveData<ProfileViewState>()

    val networkState = NetworkErrorLiveData()

    companion object {

        /** A failed profile request, shown through the presenter's network state. */
        @JvmStatic
        fun handleError(presenter: ProfilePresenter, throwable: Throwable) {
            presenter.networkState.handleError(throwable)
        }
    }
}
