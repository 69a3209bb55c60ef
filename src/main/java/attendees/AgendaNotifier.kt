package attendees

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.attendees.usecase.AttendeeKeyLoader
import app.attendees.usecase.AttendeeLoader
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.user.paging.PagedUsersDomainModel
import app.user.usecase.PersonListItem
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.attendees.AttendeesSource
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import tags.LoadEventUserTagsUseCase
import usertags.LoadEventUserTagsDomainBody

/**
 * View model of the attendees screen: loads the attendees of an event or of a session page by page,
 * keeps the event's profile tags as filters and lists the loaded attendees that carry a selected
 * tag (all of them when none is selected).
 */
class AgendaNotifier(
    private val _loadEventAttendees: AttendeeKeyLoader,
    private val _loadSessionAttendees: AttendeeLoader,
    private val _loadEventUserTags: LoadEventUserTagsUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val loadedUsers = mutableListOf<UserDomainModel>()

    private var lastAttendeeId: String? = null

    val uiState = LiveEvent<AttendeesUIModel>()
    val networkState = NetworkErrorLiveData()
    val progressState = NetworkErrorLiveData()
    val screenLockState = NetworkErrorLiveData()

    /** The screen's source; setting it (again) lists the loaded attendees with the current filters. */
    @JvmField
    val attendeesSourceState = MutableLiveData<AttendeesSource>()

    /** attendeesSourceState, under the name the merged Java callbacks read. */
    @JvmField
    val filterQuery = attendeesSourceState

    @JvmField
    val filterItems = MutableLiveData<List<FilterItem>>()

    /** filterItems, under the name the merged Java callbacks read. */
    @JvmField
    val filters = filterItems
    val showFilterPopup = LiveEvent<AttendeesUIModel.ShowFilterPopup>()
    val filtersIndicatorState = MutableLiveData<AttendeesUIModel.FiltersIndicator?>()

    val attendees = MediatorLiveData<List<PersonListItem>>().apply {
        addSource(attendeesSourceState) { publishAttendees() }
    }

    fun loadEventAttendees(eventId: Int, searchQuery: String?, reset: Boolean) =
        loadPage(reset, searchQuery) {
            _loadEventAttendees.loadAttendeeByKey(LoadAttendeesFromEventDomainBody(eventId, PAGE_SIZE, it))
        }

    fun loadSessionAttendees(eventId: Int, sessionId: Int, searchQuery: String?, reset: Boolean) =
        loadPage(reset, searchQuery) {
            _loadSessionAttendees.loadAttendee(LoadAttendeesFromAgendaSessionDomainBody(eventId, sessionId, PAGE_SIZE, it))
        }

    /** Pull to refresh: the first page again, in place of the loaded ones. */
    fun reloadEventAttendees(eventId: Int) =
        reload(_loadEventAttendees.loadAttendeeByKey(LoadAttendeesFromEventDomainBody(eventId, PAGE_SIZE, null)))

    fun reloadSessionAttendees(eventId: Int, sessionId: Int) =
        reload(_loadSessionAttendees.loadAttendee(LoadAttendeesFromAgendaSessionDomainBody(eventId, sessionId, PAGE_SIZE, null)))

    /** Shows the filters indicator when a filter is selected; with no filters it is hidden. */
    fun refresh() {
        filtersIndicatorState.value = filterItems.value?.takeIf { it.isNotEmpty() }?.let { filters ->
            AttendeesUIModel.FiltersIndicator(filters.any { it.isSelected })
        }
    }

    /** Shows the attendees that match the current filters, and the filters indicator. */
    fun applyFilters() {
        refresh()
        publishAttendees()
    }

    fun clearFilters() {
        filterItems.value = filterItems.value?.map { it.copy(isSelected = false) }
        refresh()
        publishAttendees()
    }

    /** Loads the profile tags of the event [eventId] as the filters; a filter keeps its selection. */
    fun onEventChanged(eventId: Int?) {
        if (eventId == null) return
        disposables.add(
            _loadEventUserTags(LoadEventUserTagsDomainBody(eventId)).subscribe(
                { tags ->
                    val selectedIds = filterItems.value.orEmpty().filter { it.isSelected }.map { it.id }
                    filterItems.value = tags.map {
                        FilterItem(it.id.toString(), it.name, it.color, it.id.toString() in selectedIds)
                    }
                    refresh()
                },
                { networkState.handleError(it) }
            )
        )
    }

    private fun loadPage(reset: Boolean, searchQuery: String?, request: (String?) -> Single<PagedUsersDomainModel>) {
        val state = if (loadedUsers.isEmpty() || reset) progressState else screenLockState
        state.value = ScreenState.Loading
        disposables.add(
            request(if (reset) null else lastAttendeeId).subscribe(
                { page ->
                    state.value = ScreenState.HideLoading
                    onPage(page, reset)
                    // A reset is the screen's pull to refresh: the first page in place of the loaded ones.
                    uiState.value = if (reset) {
                        AttendeesUIModel.Refreshed(AttendeesUIModel.Loaded(page.hasMoreItems, searchQuery))
                    } else if (page.hasMoreItems) {
                        AttendeesUIModel.Loaded(true, searchQuery)
                    } else {
                        AttendeesUIModel.Completed
                    }
                },
                {
                    state.value = ScreenState.HideLoading
                    uiState.value = AttendeesUIModel.RefreshFinished
                    networkState.handleError(it)
                }
            )
        )
    }

    private fun reload(request: Single<PagedUsersDomainModel>) {
        disposables.add(
            request.subscribe(
                { page ->
                    onPage(page, true)
                    uiState.value = AttendeesUIModel.Refreshed(AttendeesUIModel.Loaded(page.hasMoreItems, null))
                },
                {
                    uiState.value = AttendeesUIModel.RefreshFinished
                    networkState.handleError(it)
                }
            )
        )
    }

    private fun onPage(page: PagedUsersDomainModel, reset: Boolean) {
        if (reset) {
            loadedUsers.clear()
        }
        // The list's own first load and the pager's can both ask for the first page: a person is listed once.
        loadedUsers.addAll(page.users.filter { user -> loadedUsers.none { it.id == user.id } })
        lastAttendeeId = loadedUsers.lastOrNull()?.id
        publishAttendees()
    }

    private fun publishAttendees() {
        val selectedTagIds = filterItems.value.orEmpty().filter { it.isSelected }.map { it.id }
        attendees.value = loadedUsers
            .filter { user ->
                selectedTagIds.isEmpty() || user.profileTags.orEmpty().any { it.id.toString() in selectedTagIds }
            }
            .map { PersonListItem(it, false) }
    }

    /** A page of attendees loaded by a merged callback: hides the progress and lists the page after the loaded ones. */
    fun onUsersLoaded(page: PagedUsersDomainModel) {
        stopLoading()
        onPage(page, false)
        uiState.value = if (page.hasMoreItems) AttendeesUIModel.Loaded(true, null) else AttendeesUIModel.Completed
    }

    /** Hides the progress of a running load. */
    fun stopLoading() {
        progressState.value = ScreenState.HideLoading
        screenLockState.value = ScreenState.HideLoading
    }

    /** Ends a failed load: hides its progress and ends a pull to refresh. */
    fun reset() {
        stopLoading()
        uiState.value = AttendeesUIModel.RefreshFinished
    }

    /** networkState, under the names the merged callbacks read. */
    @JvmField
    val networkError = networkState

    @JvmField
    val networkErrorLiveData = networkState

    override fun onCleared() {
        disposables.dispose()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
