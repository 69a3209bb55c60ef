/*
 * Turns a finished accept-meeting request into a MeetingAccepted side effect on the view model,
 * whatever Boolean comes back.
 */
package app.pelravan

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

class AcceptMeetingObserver(
    val viewModel: PelraVanViewModel,
    liveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(liveData, errorLiveData) {
    override fun onResult(t: Boolean) {
        viewModel.sideEffects.postValue(PelraVanSideEffect.MeetingAccepted)
    }
}
