/*
 * Passes each loaded event to EventViewModel.openEventWithArgs, which sends StartJoinActivity once
 * the local query for that event's id succeeds.
 */
package app.dashboard.event

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel

class EventModelObserver(
    private val eventViewModel: EventViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<EventDomainModel>(networkLiveData, errorLiveData, mode) {
    override fun onResult(event: EventDomainModel) {
        // No extras or pressed component name are passed, so both stay null.
        eventViewModel.openEventWithArgs(event)
    }
}
