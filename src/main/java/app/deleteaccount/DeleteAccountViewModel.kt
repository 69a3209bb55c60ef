/*
 * Runs the delete-account request and exposes its outcome: deleteAccount builds a
 * DeleteAccountObserver wired to the two NetworkErrorLiveData triggers, subscribes it to the use
 * case's Single, and keeps it in disposables so onCleared can stop a request still pending.
 */
package app.deleteaccount

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import account.DeleteAccountUseCase
import app.authorization.UserAuthorizationPreference
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class DeleteAccountViewModel(
    context: Context,
    private val deleteAccountUseCase: DeleteAccountUseCase
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val deleteAccountState = livedata.LiveEvent<DeleteAccountState>()

    val deleteTrigger = NetworkErrorLiveData()

    val logoutTrigger = NetworkErrorLiveData()

    val resourceProvider = UserAuthorizationPreference(context)

    /**
     * Sends the delete request; the outcome reaches deleteAccountState through DeleteAccountObserver,
     * errors reach deleteTrigger and the progress logoutTrigger.
     */
    fun deleteAccount() {
        val observer = DeleteAccountObserver(this, deleteTrigger, logoutTrigger, NetworkObserverMode.ALL)
        deleteAccountUseCase.buildUseCaseSingle().subscribe(observer)
        // Adding after subscribe works because the observer is itself the Disposable; onCleared
        // disposes it whether or not the request has finished.
        disposables.add(observer)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
