package meetingaction

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel

class RescheduleSemiMeetingObserver(
    val viewModel: PelraVanSemiMeetingViewModel,
    loadingLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(networkLiveData, loadingLiveData) {
    /**
     * Posts MeetingSent once the meeting is rescheduled, even when t is false. postValue works off
     * the main thread.
     */
    override fun onResult(t: Boolean) {
        viewModel.events.postValue(MeetingEvent.MeetingSent)
    }
}
