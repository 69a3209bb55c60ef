package app.deleteaccount

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import account.DeleteAccountUseCase
import app.authorization.UserAuthorizationPreference

class DeleteAccountViewModel(
    context: Context,
    private val deleteAccountUseCase: DeleteAccountUseCase
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set to DeletedState by DeleteAccountObserver once a delete response succeeds.
     */
    val deleteAccountState = livedata.LiveEvent<DeleteAccountState>()

    val deleteTrigger = NetworkErrorLiveData()

    val logoutTrigger = NetworkErrorLiveData()

    /**
     * The context is used only here, at construction.
     */
    private val resourceProvider = UserAuthorizationPreference(context)

    override fun onCleared() {
        disposables.dispose()
    }
}
