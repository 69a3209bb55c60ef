/*
 * Sets CancelledState on FriendInvitationsViewModel.invitationState when the cancel request yields
 * a result; error and network routing stays in the base observer.
 */
package app.friends2

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class CancelInvitationObserver(
    val viewModel: FriendInvitationsViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
) : AbstractLiveDataObserver<Any>(networkLiveData, errorLiveData, mode) {

    override fun onResult(response: Any) {
        // Throws ClassCastException on a non-Boolean response; the Boolean's value is not
        // inspected.
        val result = response as Boolean
        viewModel.invitationState.value = FriendInvitationState.CancelledState
    }
}
