/*
 * Keeps the schedule in a few fields that every step shares: components, agendaDays, meetingDays,
 * selectedDayId and filters. initData must run first, because it sets eventId and, on each
 * emission of the event's components, rebuilds components and filters and starts refresh. refresh
 * fetches from the server, reads the first stored days of each agenda and each business matching
 * component, and hands them to publishDays. publishDays settles the selected day and calls
 * publishItems, which reads that day's saved sessions off the main thread and builds the item
 * list. Removing a session or cancelling a meeting ends in refresh, so the whole chain runs again.
 */
package myschedulevm

import agenda.DayWithAgendaSessionsDomainModel
import agenda.domain.HandleAgendaSessionSelectionDomainBody
import agenda.domain.HandleAgendaSessionSelectionUseCase
import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.ComponentSource
import app.agenda.SessionsRepository
import app.domain.component.AgendaRequest
import app.domain.component.ChannelRequest
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.syveno.DeletePelraVanMeetingDomainBody
import app.syveno.ObserveEventDaysWithBMSessionsDomainBody
import app.time.DateUtils
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import days.DayItem
import inbox.GetInboxThreadIfExistsUseCase
import io.reactivex.Completable
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import agendabody.LoadAgendaDomainBody
import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import app.syveno.LoadPelraVanMeetingsDomainBody
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import meetings.DeleteMeetingUseCase
import meetings.ObserveAcceptedMeetingsUseCase
import pelravan.PelraVanDay
import pelravan.PelraVanDayWithMeetingsDomainModel
import scheduleitems.MyScheduleItem
import sessions.SessionModel
import storage.StorageRepository
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Backs my schedule: the days of the event's agendas and accepted meetings, and for the selected
 * day the sessions saved to my schedule and the accepted meetings, one section per agenda and one
 * for business matching. The filters are those sections; with none selected all are shown.
 */
class MyScheduleViewModel @Inject internal constructor(
    private val _context: Context,
    private val _storageRepository: StorageRepository,
    private val _componentSource: ComponentSource,
    private val _sessionsRepository: SessionsRepository,
    private val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase,
    private val _observeAcceptedMeetingsUseCase: ObserveAcceptedMeetingsUseCase,
    private val _deleteMeetingUseCase: DeleteMeetingUseCase,
    private val _getInboxThreadIfExistsUseCase: GetInboxThreadIfExistsUseCase
) : ViewModel() {

    /**
     * The first two are matched against componentName; PELRAVAN_FILTER_ID is the business matching
     * chip's id, while agenda chips use the component id as a string, so isShown can test both by
     * one id.
     */
    companion object {
        private const val AGENDA_COMPONENT = "AgendaComponent"
        private const val PELRAVAN_COMPONENT = "PelraVanComponent"
        private const val PELRAVAN_FILTER_ID = "business_matching"
    }

    /**
     * Every subscription of this class is added here and disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * -1 means initData has not run yet, and refresh then does nothing.
     */
    private var eventId = -1

    /**
     * Holds only agenda and business matching components; replaced on each emission of
     * observeComponents.
     */
    private var components: List<ComponentDomainModel> = emptyList()

    /**
     * Keyed by agenda component, so publishItems can label each section with its component's
     * label.
     */
    private var agendaDays: Map<ComponentDomainModel, List<DayWithAgendaSessionsDomainModel>> = emptyMap()

    private var meetingDays: List<PelraVanDayWithMeetingsDomainModel> = emptyList()

    /**
     * Null when there are no days; publishItems then posts an empty list.
     */
    private var selectedDayId: Int? = null

    /** The filter chips: one per agenda component, then business matching. */
    var filters: List<FilterItem> = emptyList()
        /**
         * Replaced by initData on each components emission, and by applyFilters.
         */
        private set

    val uiModelEvents = MutableLiveData<MyScheduleUIModel>()

    val filterEvents = MutableLiveData<MyScheduleUIModel.ShowFilterPopup>()

    val filtersIndicatorEvents = MutableLiveData<MyScheduleUIModel.FiltersStateUpdate>()

    /** Errors to show. */
    val networkStateEvents = NetworkErrorLiveData()

    /** Loading state, for the activity's loading screen. */
    val networkErrorLiveData = NetworkErrorLiveData()

    val daysEvents = MutableLiveData<List<DayItem>>()

    val itemsEvents = MutableLiveData<List<MyScheduleItem>>()

    /**
     * Each emission rebuilds filters from scratch, so chips chosen through applyFilters are
     * replaced whenever the components change.
     */
    fun initData(eventId: Int) {
        this.eventId = eventId
        disposables.add(
            _componentSource.observeComponents(ChannelRequest(eventId))
                .subscribe({ all ->
                    components = all.filter { it.componentName == AGENDA_COMPONENT || it.componentName == PELRAVAN_COMPONENT }
                    // Example: agendas 7 and 9 plus one business matching component give filter
                    // ids "7", "9" and "business_matching", in that order.
                    filters = components.filter { it.componentName == AGENDA_COMPONENT }
                        .map { FilterItem(it.id.toString(), it.label, null) }
                        .plus(if (components.any { it.componentName == PELRAVAN_COMPONENT }) listOf(
                            FilterItem(PELRAVAN_FILTER_ID, _context.getString(R.string.business_matching), null)
                        ) else emptyList())
                    refresh()
                }, { networkStateEvents.handleError(it) })
        )
    }

    /** Reads the days, saved sessions and accepted meetings again. */
    fun refresh() {
        // Guards against refresh or a toggle callback arriving before initData has set the event.
        if (eventId == -1) return
        networkErrorLiveData.postValue(ScreenState.Loading)
        // Takes each agenda's first stored days, or an empty list when none are emitted, and pairs
        // them with the component so they can be turned into the agendaDays map.
        val agendas = Observable.fromIterable(components.filter { it.componentName == AGENDA_COMPONENT })
            .flatMapSingle { component ->
                _componentSource.observeAgendaDay(AgendaRequest(component.id)).first(emptyList())
                    .map { component to it }
            }
            .toList()
        // The meeting days of all business matching components, flattened into one list.
        val meetings = Observable.fromIterable(components.filter { it.componentName == PELRAVAN_COMPONENT })
            .flatMapSingle { component ->
                _observeAcceptedMeetingsUseCase.execute(ObserveEventDaysWithBMSessionsDomainBody(eventId, component.id))
                    .first(emptyList())
            }
            .toList()
            .map { it.flatten() }
        // The stored data is read only after the fetch completes; because every fetch step
        // swallows its error, the read still runs when the server fails.
        disposables.add(
            fetchFromServer().andThen(Single.zip(agendas, meetings, { a: List<Pair<ComponentDomainModel, List<DayWithAgendaSessionsDomainModel>>>, m: List<PelraVanDayWithMeetingsDomainModel> -> a to m }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (loadedAgendas, loadedMeetings) ->
                    networkErrorLiveData.postValue(ScreenState.HideLoading)
                    // The same day may occur under several agendas; each keeps its own list.
                    agendaDays = loadedAgendas.toMap()
                    meetingDays = loadedMeetings
                    publishDays()
                }, {
                    networkErrorLiveData.postValue(ScreenState.HideLoading)
                    networkStateEvents.handleError(it)
                })
        )
    }

    /**
     * Fetches my sessions of the event (stored as my attendances), the sessions of each agenda and
     * the accepted meetings of each business matching component; a failed fetch leaves what is stored.
     */
    private fun fetchFromServer(): Completable {
        val agendas = components.filter { it.componentName == AGENDA_COMPONENT }.map {
            _sessionsRepository.loadAgenda(LoadAgendaDomainBody(eventId, it.id)).ignoreElement().onErrorComplete()
        }
        val meetings = components.filter { it.componentName == PELRAVAN_COMPONENT }.map {
            val repository = _observeAcceptedMeetingsUseCase.repository
            repository.loadMeetingSessions(LoadPelraVanMeetingSessionsDomainBody(eventId, it.id))
                .flatMap { _ -> repository.loadMeetings(LoadPelraVanMeetingsDomainBody(eventId, it.id, ComponentInfoModelMapper.getPelraVanComponentInfo(it).type)) }
                .ignoreElement().onErrorComplete()
        }
        // getRoomSchedules runs before the merged fetches, which Completable.merge subscribes to
        // together.
        return _sessionsRepository.getRoomSchedules(eventId).ignoreElement().onErrorComplete()
            .andThen(Completable.merge(agendas + meetings))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Republishes the days so the selected mark moves, which in turn reloads the items.
     */
    fun onNewDaySelected(day: PelraVanDay) {
        selectedDayId = day.id
        publishDays()
    }

    /**
     * Only the stored lists are filtered again; nothing is fetched.
     */
    fun applyFilters(items: List<FilterItem>) {
        filters = items
        publishItems()
    }

    /**
     * True when any chip is selected, because no selection shows every section.
     */
    fun broadcastIsFilterApplied() {
        filtersIndicatorEvents.postValue(MyScheduleUIModel.FiltersStateUpdate(filters.any { it.isSelected }))
    }

    /** A session in my schedule was toggled: it is taken out of my schedule. */
    fun onSessionFavouriteChanged(eventId: Int, session: SessionModel) {
        // On success the whole schedule is read again, so the removed session disappears.
        disposables.add(
            _handleAgendaSessionSelectionUseCase.execute(
                HandleAgendaSessionSelectionDomainBody(eventId, session.componentId, session, false)
            ).subscribe({ refresh() }, { networkStateEvents.handleError(it) })
        )
    }

    /**
     * Deletes the meeting and, on success, reloads the schedule.
     */
    fun onCancelMeetingClicked(eventId: Int, meeting: PelraVanMeetingDomainModel) {
        disposables.add(
            _deleteMeetingUseCase.execute(DeletePelraVanMeetingDomainBody(eventId, meeting.componentId, meeting.id))
                .subscribe({ refresh() }, { networkStateEvents.handleError(it) })
        )
    }

    /**
     * A meeting whose component is no longer loaded does nothing.
     */
    fun onRescheduleClicked(meeting: PelraVanMeetingDomainModel) {
        val component = components.firstOrNull { it.id == meeting.componentId } ?: return
        // Picks the other party: with user 5, sender 5 and receiver 8, person is 8; with sender 8,
        // person is 8 too.
        val person = if (meeting.sender.id != _storageRepository.getUserId()) meeting.sender else meeting.receiver
        uiModelEvents.postValue(MyScheduleUIModel.OpenReschedule(component, person, meeting))
    }

    /** Opens the chat with the user: the existing thread if there is one, else a new one. */
    fun onUserMessageClicked(user: UserDomainModel) {
        // The use case emits a wrapper whose null value means no thread exists.
        disposables.add(
            _getInboxThreadIfExistsUseCase.execute(user).subscribe({ result ->
                val thread = result.value
                uiModelEvents.postValue(
                    if (thread != null) MyScheduleUIModel.OpenFenneLix(thread, user)
                    else MyScheduleUIModel.OpenInboxUser(user)
                )
            }, { networkStateEvents.handleError(it) })
        )
    }

    /** The days of all agendas and meetings, by date; the selection stays on a day that remains. */
    private fun publishDays() {
        // Example: agenda days 1 and 2 plus meeting days 2 and 3 give days 1, 2 and 3, the first
        // copy of day 2 kept and all sorted by date.
        val allDays = (agendaDays.values.flatten().map { it.day } + meetingDays.map { it.day })
            .distinctBy { it.id }
            .sortedBy { it.date }
        // A missing or vanished selection falls back to the earliest day, or to null when there
        // are no days.
        if (allDays.none { it.id == selectedDayId }) {
            selectedDayId = allDays.firstOrNull()?.id
        }
        // Exactly one day, the selected one, is posted as SelectedDay.
        daysEvents.postValue(allDays.map { if (it.id == selectedDayId) DayItem.SelectedDay(it) else DayItem.Day(it) })
        publishItems()
    }

    /**
     * Example: with only chip "9" selected, agenda 9 is shown while agenda 7 and business matching
     * are hidden; with no chip selected all three show.
     */
    private fun isShown(filterId: String): Boolean =
        filters.none { it.isSelected } || filters.any { it.isSelected && it.id == filterId }

    /** The saved sessions of the selected day, per agenda, then its accepted meetings. */
    private fun publishItems() {
        // With no day there is nothing to read, so the list is cleared.
        val dayId = selectedDayId ?: run {
            itemsEvents.postValue(emptyList())
            return
        }
        disposables.add(
            _sessionsRepository.getScheduleItems(dayId)
                // A day tapped on the screen asks from the main thread, where Room does not read.
                .subscribeOn(Schedulers.io())
                .map { scheduleItems -> scheduleItems.filter { it.action != "delete" }.map { it.sessionId }.toSet() }
                .subscribe({ savedIds ->
                    // A reload's answer that comes after the user chose another day is stale: the chosen day's own answer shows.
                    if (dayId != selectedDayId) return@subscribe
                    // Sections follow the iteration order of agendaDays, each agenda's sessions
                    // sorted by start time.
                    val items = mutableListOf<MyScheduleItem>()
                    agendaDays.forEach { (component, days) ->
                        val sessions = days.firstOrNull { it.day.id == dayId }?.agendaSessions.orEmpty()
                            .filter { savedIds.contains(it.id) }
                            .sortedBy { it.startTime }
                        // An agenda adds a header only when it has saved sessions on the day and
                        // its chip allows it, so no empty sections appear.
                        if (sessions.isNotEmpty() && isShown(component.id.toString())) {
                            items.add(MyScheduleItem.Section(component.label))
                            sessions.forEach { items.add(MyScheduleItem.Session(it)) }
                        }
                    }
                    // Meetings of the day from all business matching components, shown under one
                    // section.
                    val meetings = meetingDays.filter { it.day.id == dayId }.flatMap { it.meetings }
                    if (meetings.isNotEmpty() && isShown(PELRAVAN_FILTER_ID)) {
                        // Read once per publish, so each meeting row gets the same user id and
                        // clock format.
                        val userId = _storageRepository.getUserId()
                        val is24HourFormat = DateFormat.is24HourFormat(_context)
                        items.add(MyScheduleItem.Section(_context.getString(R.string.business_matching)))
                        // A meeting without a start timestamp sorts first and gets a null time.
                        meetings.sortedBy { it.startTimestamp }.forEach { meeting ->
                            val time = meeting.startTimestamp?.let { DateUtils.formatTime(it, is24HourFormat, null) }
                            items.add(MyScheduleItem.Meeting(meeting, userId, time))
                        }
                    }
                    itemsEvents.postValue(items)
                }, { networkStateEvents.handleError(it) })
        )
    }

    /**
     * Disposing stops pending reads, so no late result posts after the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    // The my-schedule state under the names the merged Java callback reads: the schedule's
    // sections by day, the selected day and the filters built from the sections.

    @JvmField
    val context: Context = _context

    @JvmField
    val sessionFilterPreferences = SessionFilterPreferences(_context)

    @JvmField
    val selectedDay = MutableLiveData<common.Optional<PelraVanDay>>()

    @JvmField
    val sections = MutableLiveData<List<app.schedule.model.ScheduleSection>>()

    @JvmField
    var filterItems: List<FilterItem> = emptyList()

    /**
     * Returns an empty Optional when selectedDay has never been given a value.
     */
    fun currentSelectedDay(): common.Optional<PelraVanDay> = selectedDay.value ?: common.Optional(null)
}
