package app.ixlebex

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.attendees.usecase.AttendeeFilterLoader
import app.attendees.usecase.AttendeeRefresher
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.user.paging.PagedUsersDomainModel
import app.user.usecase.PersonListItem
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import eventusers.LoadEventUsersUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import tags.LoadEventUserTagsUseCase
import usertags.LoadEventUserTagsDomainBody

/**
 * View model of the screen that chooses the person to invite to a business matching meeting: loads
 * the attendees of the component page by page, keeps the event's profile tags as filters and lists
 * the loaded attendees that carry a selected tag (all of them when none is selected). ServiceFactory
 * also hands in the event users' use case; the pages come from [attendeeFilterLoader] instead.
 */
class SearchRepository(
    @JvmField val attendeeFilterLoader: AttendeeFilterLoader,
    private val attendeeRefresher: AttendeeRefresher,
    @Suppress("UNUSED_PARAMETER") loadEventUsersUseCase: LoadEventUsersUseCase,
    private val loadEventUserTagsUseCase: LoadEventUserTagsUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val loadedUsers = mutableListOf<UserDomainModel>()

    /** The screen's state; the merged error callback sets it back to Idle. */
    @JvmField
    val state = LiveEvent<PelraVanChoosePersonState>()
    val uiState: LiveEvent<PelraVanChoosePersonState> get() = state

    @JvmField
    val networkErrorLiveData = NetworkErrorLiveData()
    val networkState: NetworkErrorLiveData get() = networkErrorLiveData

    /** The progress of the first page; later pages show theirs in the list's loading row. */
    val loadingState = NetworkErrorLiveData()
    val paginationLoadingState = NetworkErrorLiveData()

    val filters = MutableLiveData<List<FilterItem>>()
    val filterPopup = LiveEvent<PelraVanChoosePersonState.ShowFilterPopup>()
    val filtersState = MutableLiveData<PelraVanChoosePersonState.FiltersStateUpdate>()

    /** Where the persons come from; setting it (again) lists the loaded persons with the current filters. */
    val source = MutableLiveData<PelraVanPersonSourceDomainModel.Attendees>()

    val persons = MediatorLiveData<MutableList<PersonListItem>>().apply {
        addSource(source) { publishPersons() }
    }

    /** Starts the screen on [source] and loads the event's profile tags as the filters. */
    fun initialize(source: PelraVanPersonSourceDomainModel.Attendees) {
        this.source.value = source
        disposables.add(
            loadEventUserTagsUseCase(LoadEventUserTagsDomainBody(source.eventId)).subscribe(
                { tags ->
                    val selectedIds = filters.value.orEmpty().filter { it.isSelected }.map { it.id }
                    filters.value = tags.map {
                        FilterItem(it.id.toString(), it.name, it.color, it.id.toString() in selectedIds)
                    }
                    refreshFilters()
                },
                { networkErrorLiveData.handleError(it, NetworkObserverMode.ALL) }
            )
        )
    }

    /**
     * Loads the page of the component's attendees after [lastPersonId]; with [reset] the first page,
     * in place of the loaded ones.
     */
    fun loadAttendees(eventId: Int, componentId: Int, lastPersonId: String?, reset: Boolean) {
        val progress = if (loadedUsers.isEmpty() || reset) loadingState else paginationLoadingState
        progress.value = ScreenState.Loading
        val body = LoadAttendeesFromComponentDomainBody(eventId, componentId, PAGE_SIZE, if (reset) null else lastPersonId)
        disposables.add(
            attendeeFilterLoader.loadAttendeeByFilter(body).subscribe(
                { page ->
                    if (reset) loadedUsers.clear()
                    onUsersPage(page)
                },
                { onLoadFailed(it, PelraVanChoosePersonState.Idle) }
            )
        )
    }

    /** Loads the first page of the component's attendees again, in place of the loaded ones. */
    fun refreshAttendees(eventId: Int, componentId: Int) {
        val body = LoadAttendeesFromComponentDomainBody(eventId, componentId, PAGE_SIZE, null)
        val request: Single<PagedUsersDomainModel> =
            attendeeRefresher.applySchedulers(attendeeRefresher._attendeesRepository.loadAttendeesFromComponent(body))
        disposables.add(
            request.subscribe(
                { page ->
                    loadedUsers.clear()
                    addPage(page)
                    state.value = PelraVanChoosePersonState.RefreshSuccess(loadedState(page))
                },
                { onLoadFailed(it, PelraVanChoosePersonState.Reset) }
            )
        )
    }

    /** A loaded page: lists its persons after the loaded ones and tells the screen where paging stands. */
    fun onUsersPage(page: PagedUsersDomainModel) {
        addPage(page)
        state.value = loadedState(page)
    }

    /** Shows the filters indicator when a filter is selected; with no filters it is hidden. */
    fun refreshFilters() {
        filtersState.value = PelraVanChoosePersonState.FiltersStateUpdate(
            filters.value?.takeIf { it.isNotEmpty() }?.any { it.isSelected }
        )
    }

    private fun addPage(page: PagedUsersDomainModel) {
        hideProgress()
        loadedUsers.addAll(page.users)
        publishPersons()
    }

    private fun loadedState(page: PagedUsersDomainModel) =
        PelraVanChoosePersonState.MorePersonsLoaded(!page.hasMoreItems, loadedUsers.lastOrNull()?.id)

    private fun onLoadFailed(throwable: Throwable, failedState: PelraVanChoosePersonState) {
        hideProgress()
        state.value = failedState
        networkErrorLiveData.handleError(throwable, NetworkObserverMode.ALL)
    }

    private fun hideProgress() {
        loadingState.value = ScreenState.HideLoading
        paginationLoadingState.value = ScreenState.HideLoading
    }

    private fun publishPersons() {
        val selectedTagIds = filters.value.orEmpty().filter { it.isSelected }.map { it.id }
        persons.value = loadedUsers
            .filter { user ->
                selectedTagIds.isEmpty() || user.profileTags.orEmpty().any { it.id.toString() in selectedTagIds }
            }
            .map { PersonListItem(it, false) }
            .toMutableList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private companion object {
        /** The page size the merged page request asks for. */
        const val PAGE_SIZE = 40
    }
}
