/*
 * Records the known event's id as the analytics user property, then routes the received MainEvent
 * through EventViewModel.handleUIModel.
 */
package app.dashboard.event

import analytics.AppAnalytics
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel

class EventUIModelObserver(
    private val event: EventDomainModel,
    private val eventViewModel: EventViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<MainEvent>(networkLiveData, errorLiveData, mode) {
    override fun onResult(mainUIModel: MainEvent) {
        // A null id sets the property to null, as leaveEvent does when an event is left.
        AppAnalytics._firebaseAnalytics.setUserProperty("event_id", event.id?.toString())
        // An EventPrepared result also schedules that event's work.
        eventViewModel.handleUIModel(mainUIModel)
    }
}
