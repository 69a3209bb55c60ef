package com.quaderel.app.ui.event.agenda.generalschedule

import agenda.DayWithAgendaSessionsDomainModel
import agenda.domain.HandleAgendaSessionSelectionDomainBody
import agenda.domain.HandleAgendaSessionSelectionUseCase
import agendabody.LoadAgendaDomainBody
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.ComponentSource
import app.agenda.SessionsRepository
import app.domain.component.AgendaRequest
import app.domain.component.ChannelRequest
import app.network.NetworkErrorLiveData
import attendance.SessionAttendanceDomainModel
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.agenda.SessionItemDomainModel
import com.quaderel.domain.banner.model.BannerDomainModel
import com.quaderel.domain.banner.usecase.ObserveBannersFromComponentUseCase
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.exceptions.RestApiException
import common.Optional
import days.DayItem
import errors.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import pelravan.PelraVanDay
import sessions.SessionModel
import javax.inject.Inject

/**
 * Backs the general schedule: the event's agenda components, the selected one's days and the
 * sessions of the selected day, its banner, the filters, and adding a session to my schedule.
 */
class ComponentMapperHost @Inject internal constructor(
    private val _componentSource: ComponentSource,
    private val _sessionsRepository: SessionsRepository,
    private val _observeBannersFromComponentUseCase: ObserveBannersFromComponentUseCase,
    private val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The subscriptions of the selected component, replaced when another one is loaded. */
    private val componentDisposables = CompositeDisposable()

    private var eventId: Int? = null

    /** The days of the selected component with their sessions, as last emitted. */
    private var agendaDays: List<DayWithAgendaSessionsDomainModel> = emptyList()

    private var selectedDayId: Int? = null

    /** The selected day's tag filters, as the filter popup shows them. */
    private var filters: List<FilterItem> = emptyList()

    /** The ids of the sessions in my schedule: as the server gave them, then as toggled here. */
    private var mySessionIds: Set<Int> = emptySet()

    /** The ids of the filters that the user turned off; a tag seen for the first time is on. */
    private val deselectedFilterIds = mutableSetOf<String>()

    val screenState = MutableLiveData<GeneralScheduleUIModel>()

    val error = NetworkErrorLiveData()

    val components = MutableLiveData<List<ComponentDomainModel>>()

    val selectedComponent = MutableLiveData<ComponentDomainModel>()

    val days = MutableLiveData<List<DayItem>>()

    val sessionsItems = MutableLiveData<List<SessionItemDomainModel>>()

    val snackbarMessage = MutableLiveData<String>()

    val customEvent = MutableLiveData<ShowFilterPopup>()

    val filterIconState = MutableLiveData<FilterIconState>()

    val topBanner = MutableLiveData<Optional<BannerDomainModel>>()

    val bottomBanner = MutableLiveData<Optional<BannerDomainModel>>()

    fun getEventId(): Int? = eventId

    fun getCurrentComponent(): ComponentDomainModel? = selectedComponent.value

    /**
     * Observes the event's agenda components. The first emission selects the one with
     * componentId, or the first one when there is none such.
     */
    fun loadComponents(eventId: Int, componentId: Int) {
        this.eventId = eventId
        disposables.add(
            _componentSource.observeComponents(ChannelRequest(eventId))
                .map { all -> all.filter { it.componentName == "AgendaComponent" }.sortedBy { it.order } }
                .subscribe({ agendaComponents ->
                    components.postValue(agendaComponents)
                    if (selectedComponent.value == null) {
                        (agendaComponents.firstOrNull { it.id == componentId } ?: agendaComponents.firstOrNull())?.let {
                            selectedComponent.postValue(it)
                            loadComponent(it)
                        }
                    }
                }, { error.handleError(it) })
        )
        // My sessions of the event, fetched and stored as my schedule does; a failed fetch leaves none marked.
        disposables.add(
            _sessionsRepository.getRoomSchedules(eventId).subscribeOn(Schedulers.io())
                .subscribe({ attendances ->
                    mySessionIds = mySessionIds + attendances.filterIsInstance<SessionAttendanceDomainModel.Insert>().map { it.session.id }
                    publishDays()
                }, ErrorConsumer.DEFAULT)
        )
    }

    /**
     * Loads the component's agenda from the server and observes its days, sessions and banner.
     */
    fun loadComponent(component: ComponentDomainModel) {
        componentDisposables.clear()
        componentDisposables.add(
            _sessionsRepository.loadAgenda(LoadAgendaDomainBody(component.eventId, component.id))
                .subscribe({ screenState.postValue(GeneralScheduleUIModel.Data) }, { throwable ->
                    if (throwable is RestApiException.NotAuthorizedException) {
                        screenState.postValue(GeneralScheduleUIModel.Restricted)
                    } else {
                        error.handleError(throwable)
                    }
                })
        )
        componentDisposables.add(
            _componentSource.observeAgendaDay(AgendaRequest(component.id))
                .subscribe({ agendaDays ->
                    this.agendaDays = agendaDays
                    if (agendaDays.none { it.day.id == selectedDayId }) {
                        selectedDayId = agendaDays.firstOrNull()?.day?.id
                    }
                    publishDays()
                }, { error.handleError(it) })
        )
        componentDisposables.add(
            _observeBannersFromComponentUseCase.observeBannersFromComponent(component)
                .subscribe({ banner ->
                    // The use case emits a banner with id -1 when the component has none.
                    topBanner.postValue(if (banner.id == -1) Optional.empty() else Optional.of(banner))
                }, { error.handleError(it) })
        )
    }

    fun selectTicketDate(day: PelraVanDay) {
        selectedDayId = day.id
        publishDays()
    }

    /**
     * Adds the session to my schedule or removes it. A refused request (such as the ticket limit)
     * is shown as BadRequest.
     */
    fun handleSessionSelection(session: SessionModel, savedToAgenda: Boolean) {
        val eventId = eventId ?: return
        // As the row's button has just shown it, so that a list published meanwhile keeps it.
        mySessionIds = if (savedToAgenda) mySessionIds + session.id else mySessionIds - session.id
        disposables.add(
            _handleAgendaSessionSelectionUseCase.execute(
                HandleAgendaSessionSelectionDomainBody(eventId, session.componentId, session, savedToAgenda)
            ).subscribe({ }, { thrown ->
                // A refused send reaches here inside the CompositeException of the send's error step.
                val throwable = (thrown as? CompositeException)?.exceptions?.firstOrNull() ?: thrown
                if (throwable is RestApiException.RequestException) {
                    screenState.postValue(GeneralScheduleUIModel.BadRequest)
                } else {
                    error.handleError(throwable)
                }
            })
        )
    }

    /** Opens the filter popup when there are filters to choose from. */
    fun onFilterClicked() {
        if (filters.isNotEmpty()) {
            customEvent.value = ShowFilterPopup(filters)
        }
    }

    /** Keeps the popup's choice and shows only the sessions whose tag's filter is on. */
    fun selectedFilters(items: List<FilterItem>) {
        items.forEach { if (it.isSelected) deselectedFilterIds.remove(it.id) else deselectedFilterIds.add(it.id) }
        publishDays()
        applyFilters()
    }

    /** Tells the toolbar whether a filter is turned off, so that some sessions are hidden. */
    fun applyFilters() {
        filterIconState.value = FilterIconState(deselectedFilterIds.isNotEmpty())
    }

    private fun publishDays() {
        days.postValue(agendaDays.map {
            if (it.day.id == selectedDayId) DayItem.SelectedDay(it.day) else DayItem.Day(it.day)
        })
        val sessions = agendaDays.firstOrNull { it.day.id == selectedDayId }?.agendaSessions.orEmpty()
        // The day's tags, by name, are its filters; a session without a tag is always shown.
        filters = sessions.filter { it.getFilterId().isNotEmpty() }
            .map { FilterItem(it.getFilterId(), it.agendaTag.name, it.agendaTag.color, it.getFilterId() !in deselectedFilterIds) }
            .distinctBy { it.id }
            .sortedBy { it.name }
        sessionsItems.postValue(sessions.filter { it.getFilterId() !in deselectedFilterIds }
            .sortedBy { it.startTime }.map { SessionItemDomainModel.Session(it, it.id in mySessionIds) })
    }

    override fun onCleared() {
        componentDisposables.dispose()
        disposables.dispose()
        super.onCleared()
    }

    /** The selected component, under the name the merged click handler (case 2) reads it by. */
    @JvmField
    val componentLiveData: MutableLiveData<ComponentDomainModel> = selectedComponent

    /** Reloads the agenda of the component: the retry of the schedule screen. */
    fun loadSchedule(component: ComponentDomainModel) = loadComponent(component)

    /** The stored components, as the merged Java callbacks reload them. */
    lateinit var repository: componentstore.ComponentRepository
}
