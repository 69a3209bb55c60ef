/*
 * Turns a loaded set of event lists into the dashboard's paged lists and, when storageRepository
 * reports isSaved, possibly an automatic join. The results go out through the view model's
 * LiveEvent fields in a fixed order: the paged lists first, then any StartJoinEvent, then Idle. A
 * failure posts only Idle and leaves the earlier paged lists as they were.
 */
package app.ui.listeners4

import androidx.lifecycle.LiveData
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.event.list.PaginatedEventList
import app.ui.paging.EventsDataSourceFactory
import java.util.ArrayList
import java.util.LinkedHashSet

public class DashboardSubscriber(
    private val viewModel: DashboardViewModel,
    errorLiveData: NetworkErrorLiveData,
    errorLiveData2: NetworkErrorLiveData,
    networkObserverMode: NetworkObserverMode
) : AbstractLiveDataObserver<DashboardState.EventListLoaded>(errorLiveData, errorLiveData2, networkObserverMode) {

    override fun onFailure(error: Throwable) {
        viewModel.dashboardStateSubject.value = DashboardState.Idle
    }

    override fun onResult(response: DashboardState.EventListLoaded) {
        val viewModel = viewModel

        // Only non-empty lists get a paged list of their own
        val paginatedEventLists = ArrayList<PaginatedEventList>()
        // Lists with no events are dropped, so a response whose lists are all empty still posts
        // PaginatedEventListLoaded, with an empty list.
        for (eventList in response.eventsLists.filter { it.events.isNotEmpty() }) {
            val factory = EventsDataSourceFactory(
                viewModel.getEventsUseCase,
                eventList.id,
                eventList.events,
                viewModel.disposables
            )
            val pagedList: LiveData<PagedList<EventDomainModel>> =
                LivePagedListBuilder(factory, viewModel.pagedListConfig).build()
            paginatedEventLists.add(PaginatedEventList(pagedList, eventList.title, eventList.id))
        }
        viewModel.paginatedEventsSubject.value = DashboardState.PaginatedEventListLoaded(paginatedEventLists)

        // SKIP_DASHBOARD is enabled in this build, so only the stored flag decides
        if (viewModel.storageRepository.isSaved()) {
            viewModel.storageRepository.isDefault()
            // Lists are read last to first and the set keeps the first copy of each equal event,
            // so an event in several lists counts once: lists [a, b] and [b] give {b, a}, size 2,
            // no join, while [a] and [a] give {a}, size 1, which is joined.
            val events = LinkedHashSet<EventDomainModel>()
            for (eventList in response.eventsLists.asReversed()) {
                events.addAll(eventList.events)
            }
            // A single available event is joined right away
            if (events.size == 1) {
                viewModel.startJoinEventSubject.value = DashboardState.StartJoinEvent(events.first())
            }
        }

        viewModel.dashboardStateSubject.value = DashboardState.Idle
    }
}
