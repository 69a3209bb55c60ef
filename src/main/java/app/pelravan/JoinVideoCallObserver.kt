/*
 * Turns a finished join-video-call request into a StartVideoCall side effect built from the
 * meeting's receiver and sender UUIDs, whatever Boolean comes back. The given mode goes to the
 * base observer.
 */
package app.pelravan

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

class JoinVideoCallObserver(
    val viewModel: PelraVanViewModel,
    val meeting: PelraVanMeetingDomainModel,
    liveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Boolean>(liveData, errorLiveData, mode) {
    override fun onResult(t: Boolean) {
        viewModel.sideEffects.postValue(
            PelraVanSideEffect.StartVideoCall(meeting.receiver.uuid, meeting.sender.uuid)
        )
    }
}
