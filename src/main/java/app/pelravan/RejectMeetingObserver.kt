/*
 * Turns a finished reject-meeting request into a MeetingRejected side effect on the view model,
 * whatever Boolean comes back.
 */
package app.pelravan

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

class RejectMeetingObserver(
    val viewModel: PelraVanViewModel,
    liveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(liveData, errorLiveData) {
    override fun onResult(t: Boolean) {
        viewModel.sideEffects.postValue(PelraVanSideEffect.MeetingRejected)
    }
}
