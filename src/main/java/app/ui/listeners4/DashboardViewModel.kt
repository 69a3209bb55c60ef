/*
 * Holds the dashboard's use cases, repositories and paging settings, and the LiveEvent fields
 * through which its results reach the screen. DashboardSubscriber reads the use cases and settings
 * from here and fills paginatedEventsSubject, startJoinEventSubject and dashboardStateSubject.
 * observeMyEvents feeds myEventsSubject, and loadEventsNearYou feeds eventsNearYouSubject. Rx work
 * registered in the shared disposables, including the paging factories given them here and in the
 * subscriber, is released in onCleared.
 */
package app.ui.listeners4

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.authorization.UserAuthorizationPreference
import app.event.usecase.EventsPreloadUseCase
import app.event.usecase.FetchRemoteDataUseCase
import app.event.usecase.FetchRemoteEventsUseCase
import app.event.usecase.ObserveEventListUseCase
import app.event.usecase.RefreshEventsUseCase as InitializationUseCase
import app.event.usecase.ScheduleEventsUseCase
import app.network.NetworkErrorLiveData
import app.state.BooleanStateLiveData as ContextHelper
import domain.event.EventWithComponentsDomainModel
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import app.event.list.PaginatedEventList
import app.mapping.SearchDataSourceFactory
import com.quaderel.domain.event.model.EventDomainModel

public class DashboardViewModel(
    context: Context,
    _initializationUseCase: InitializationUseCase,
    _getEventsUseCase: FetchRemoteDataUseCase,
    _observeMyEventsUseCase: ScheduleEventsUseCase,
    _loadMyEventsUseCase: EventsPreloadUseCase,
    _getEventsNearYouUseCase: FetchRemoteEventsUseCase,
    _observeEventWithComponentsUseCase: ObserveEventListUseCase,
    _authorizationRepository: AuthorizationRepository,
    _storageRepository: EventColorsProvider
) : ViewModel() {

    /**
     * The constructor's dependencies are kept as public properties so DashboardSubscriber can
     * build paging factories from getEventsUseCase and read storageRepository.
     */
    val initializationUseCase: InitializationUseCase = _initializationUseCase
    val getEventsUseCase: FetchRemoteDataUseCase = _getEventsUseCase
    val observeMyEventsUseCase: ScheduleEventsUseCase = _observeMyEventsUseCase
    val loadMyEventsUseCase: EventsPreloadUseCase = _loadMyEventsUseCase
    val getEventsNearYouUseCase: FetchRemoteEventsUseCase = _getEventsNearYouUseCase
    val observeEventWithComponentsUseCase: ObserveEventListUseCase = _observeEventWithComponentsUseCase
    val authorizationRepository: AuthorizationRepository = _authorizationRepository
    val storageRepository: EventColorsProvider = _storageRepository

    /**
     * Pages hold 15 items, the next page is requested once 15 or fewer loaded items remain past
     * the one shown, and there are no placeholders; a max size of Integer.MAX_VALUE means loaded
     * pages are never dropped.
     */
    val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(15)
        .setPrefetchDistance(15)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(15)
        .setMaxSize(Integer.MAX_VALUE)
        .build()
    /**
     * Handed to every paging factory built from this view model and used by observeMyEvents; clear
     * in onCleared disposes everything added to it.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    val contextHelper: ContextHelper = ContextHelper(context)
    val ioScheduler: NetworkErrorLiveData = NetworkErrorLiveData()
    val mainScheduler: NetworkErrorLiveData = NetworkErrorLiveData()
    val resourceHelper: UserAuthorizationPreference = UserAuthorizationPreference(context)
    val pendingStates: LiveEvent<DashboardState> = LiveEvent()
    val dashboardStateSubject: LiveEvent<DashboardState> = LiveEvent()
    val startJoinEventSubject: LiveEvent<DashboardState.StartJoinEvent> = LiveEvent()
    val myEventsSubject: LiveEvent<DashboardState.MyEventsLoaded> = LiveEvent()
    val paginatedEventsSubject: LiveEvent<DashboardState.PaginatedEventListLoaded> = LiveEvent()
    val eventsNearYouSubject: LiveEvent<DashboardState.EventsNearYouLoaded> = LiveEvent()
    val sessionEvents: MutableLiveData<EventWithComponentsDomainModel> = MutableLiveData<EventWithComponentsDomainModel>()

    public override fun onCleared() {
        this.disposables.clear()
    }

    /**
     * Each call adds a new subscription, so a second call makes a second subscriber that posts
     * MyEventsLoaded as well; every subscription lasts until onCleared.
     */
    public fun observeMyEvents() {
        this.disposables.add(
            this.observeMyEventsUseCase.execute(this.observeMyEventsUseCase.repository.observeEvents()).subscribe { myEvents ->
                myEventsSubject.setValue(DashboardState.MyEventsLoaded(myEvents))
            }
        )
    }

    /** The merged callbacks' names: the signed-in session, and the observed event with its components. */
    @JvmField
    val sessionManager = SessionManager(_authorizationRepository)

    /**
     * Refers to the same MutableLiveData as sessionEvents, so a value set through either is seen
     * by observers of both.
     */
    @JvmField
    val eventLiveData: MutableLiveData<EventWithComponentsDomainModel> = sessionEvents

    /** The events near a place (longitude first, as the nearby-events query takes it), page by page. */
    @Suppress("UNCHECKED_CAST")
    fun eventsNearYou(location: Pair<Double, Double>): LiveData<PagedList<EventDomainModel>> =
        LivePagedListBuilder(SearchDataSourceFactory(getEventsNearYouUseCase, location, emptyList<EventDomainModel>(), disposables), pagedListConfig)
            .build() as LiveData<PagedList<EventDomainModel>>

    /** Posts the dashboard's list of the events near the user's place. */
    fun loadEventsNearYou(title: String, longitude: Double, latitude: Double) {
        val location = Pair(longitude, latitude)
        // Each call builds a new paged list through eventsNearYou and posts it with a null id and
        // the location kept alongside the title.
        eventsNearYouSubject.value = DashboardState.EventsNearYouLoaded(PaginatedEventList(eventsNearYou(location), title, null, location))
    }
}
