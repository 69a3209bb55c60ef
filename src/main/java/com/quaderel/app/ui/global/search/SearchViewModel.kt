package com.quaderel.app.ui.global.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quaderel.domain.agenda.SessionModel
import app.attendees.search.SearchAttendeesDataSourceFactory
import app.attendees.usecase.DomainBodyLoader
import app.attendees.usecase.DomainSyncer
import app.attendee.domainbody.SearchAttendeesDomainBody
import app.attendee.domainbody.SearchComponentAttendeesDomainBody
import app.galritec.SearchJalveTecInCategoryUseCase
import app.galritec.SearchJalveTecInComponentUseCase
import app.checkin.RestCheckInUseCase
import app.mapping.SearchDataSourceFactory
import com.quaderel.domain.checkin.SearchCheckInUsersDomainBody.CheckInUserAgendaSessionBody
import com.quaderel.domain.checkin.SearchCheckInUsersDomainBody.CheckInUserEventBody
import com.quaderel.app.ui.event.attendees.AttendeesSource
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import app.network.NetworkErrorLiveData
import eventpaging.SearchEventsSourceFactory
import app.event.usecase.FetchDataUseCase
import app.event.usecase.ScheduleEventsUseCase
import domain.event.SearchForEventsDomainBody
import app.bravano.usecase.ExhibitorCounter
import friends.SearchFriendsUseCase
import friends.SearchFriendsDomainBody
import livedata.LiveEvent
import maps.SearchInteractiveMapLocationsUseCase
import app.rx.SearchFriendsSourceFactory
import partners.SearchPartnersFromComponentUseCase
import resources.SearchResourcesUseCase
import app.search.SearchResult
import app.sessions.SessionsStorageSyncUseCase
import app.sessions.SessionsStorageUseCase
import speakers.SearchSpeakersUseCase
import app.agenda.EventColorsProvider
import tickets.SearchTicketReservationsUseCase
import venues.SearchVenuesUseCase
import java.util.Locale

class SearchViewModel(

    private val _context: Context,
    private val _storageRepository: EventColorsProvider,
    private val _searchForEventsUseCase: FetchDataUseCase,
    private val _observeMyEventsUseCase: ScheduleEventsUseCase,
    private val _searchFriendsUseCase: SearchFriendsUseCase,
    private val _searchAttendeesUseCase: DomainBodyLoader,
    private val _getMyScheduleUseCase: SessionsStorageUseCase,
    private val _getSessionsFromCurrentEventFromDBUseCase: SessionsStorageSyncUseCase,
    private val _searchJalveTecInComponentUseCase: SearchJalveTecInComponentUseCase,
    private val _searchJalveTecInCategoryUseCase: SearchJalveTecInCategoryUseCase,
    private val _searchSpeakersUseCase: SearchSpeakersUseCase,
    private val _searchVenuesUseCase: SearchVenuesUseCase,
    private val _searchResourcesUseCase: SearchResourcesUseCase,
    private val _searchBravanoByPhraseUseCase: ExhibitorCounter,
    private val _searchInteractiveMapLocationsUseCase: SearchInteractiveMapLocationsUseCase,
    private val _searchTicketReservationsUseCase: SearchTicketReservationsUseCase,
    private val _searchEventCheckInUsersUseCase: RestCheckInUseCase,
    private val _searchComponentAttendeesUseCase: DomainSyncer,
    private val _searchPartnersFromComponentUseCase: SearchPartnersFromComponentUseCase,
) : ViewModel() {

    lateinit var _searchConfig: SearchConfig
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Pages of 10, and the next page is requested when 10 items remain. The initial hint of 10
     * replaces the Paging default of three pages (30 items), so the first request matches later
     * ones.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(10)
        .build()

    val refreshSubject = LiveEvent<Boolean>()

    private val errorHandler = NetworkErrorLiveData()

    fun getErrorHandler() = errorHandler

    val searchQuery = MutableLiveData<String>()

    val searchResults: LiveData<List<SearchResult>> = Transformations.switchMap(searchQuery) {
        searchWithoutPagination(it)
    }

    /**
     * Each new query swaps in a fresh paged list built for that phrase. Observers stop receiving
     * pages from the previous query's list.
     */
    var pagedSearchResults: LiveData<PagedList<SearchResult>> = Transformations.switchMap(searchQuery) {
        searchWithPagination(it)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Every source factory reports failures through this one handler, which the screen reads via
     * getErrorHandler.
     */
    private fun handleError(throwable: Throwable) {
        errorHandler.handleError(throwable)
    }

    internal fun doOnError(throwable: Throwable) = handleError(throwable)

    /**
     * Reads _searchConfig, so the config must be assigned before the first value reaches
     * searchQuery, or the lateinit read throws. Config types not listed here return null, and
     * switchMap then leaves pagedSearchResults without a source.
     */
    private fun searchWithPagination(searchQuery: String): LiveData<PagedList<SearchResult>>? {
        return when (val config = _searchConfig) {
            is SearchConfig.SeeAllEventsSearchConfig -> {
                val domainBody = SearchForEventsDomainBody(
                    text = searchQuery,
                    typeId = null,
                    orderBy = config.orderBy,
                    maxId = null,
                    limit = null
                )

                // The shared disposables are handed to every factory, so their work is tied to
                // this ViewModel's lifetime.
                val sourceFactory =
                    SearchEventsSourceFactory(_searchForEventsUseCase, domainBody, disposables) { handleError(it) }

                LivePagedListBuilder(
                    sourceFactory,
                    pagedListConfig,
                ).build()
            }

            is SearchConfig.DashboardSearchConfig, is SearchConfig.EventsNearYouSearchConfig -> {
                // Dashboard and events-near-you share one body: same phrase, no ordering. Only the
                // see-all config passes orderBy.
                val domainBody = SearchForEventsDomainBody(
                    text = searchQuery,
                    typeId = null,
                    orderBy = null,
                    maxId = null,
                    limit = null
                )

                val sourceFactory =
                    SearchEventsSourceFactory(_searchForEventsUseCase, domainBody, disposables) { handleError(it) }

                LivePagedListBuilder(
                    sourceFactory,
                    pagedListConfig,
                ).build()
            }

            is SearchConfig.FriendsSearchConfig -> {
                val domainBody: SearchFriendsDomainBody = SearchFriendsDomainBody(
                    searchQuery = searchQuery,
                    maxId = null,
                    limit = null
                )

                val sourceFactory =
                    SearchFriendsSourceFactory(_searchFriendsUseCase, domainBody, disposables) { handleError(it) }

                LivePagedListBuilder(
                    sourceFactory,
                    pagedListConfig,
                ).build()
            }

            is SearchConfig.AttendeesSearchConfig -> {
                // Both sources carry eventId. Only a session source narrows results with
                // sessionId.
                // AttendeesFragment builds both sources with the event's id first, as attendeeId.
                val domainBody: SearchAttendeesDomainBody = when (val src = config.source) {
                    is AttendeesSource.Event -> {
                        SearchAttendeesDomainBody(
                            eventId = src.attendeeId,
                            sessionId = null,
                            searchQuery = searchQuery,
                            maxId = null,
                            limit = null,
                        )
                    }
                    is AttendeesSource.Session -> {
                        SearchAttendeesDomainBody(
                            eventId = src.attendeeId,
                            sessionId = src.sessionId,
                            searchQuery = searchQuery,
                            maxId = null,
                            limit = null,
                        )
                    }
                }

                val sourceFactory = SearchAttendeesDataSourceFactory(
                    _searchAttendeesUseCase,
                    domainBody,
                    disposables
                ) { handleError(it) }

                LivePagedListBuilder(
                    sourceFactory,
                    pagedListConfig,
                ).build()
            }

            is SearchConfig.UserCheckInSearchConfig -> {
                // Unlike the other branches this body asks for take = 40 while the paging config
                // uses pages of 10. The colorCode read is asserted non-null, so a stored color
                // code must exist whenever this config is used.
                val domainBody = when (val source = config.source) {
                    is CheckInUserSourceDomainModel.Event -> {
                        CheckInUserEventBody(
                            colorCode = _storageRepository.getColorCode()!!,
                            phrase = searchQuery,
                            take = 40,
                            skip = null,
                        )
                    }
                    is CheckInUserSourceDomainModel.AgendaSession -> {
                        CheckInUserAgendaSessionBody(
                            colorCode = _storageRepository.getColorCode()!!,
                            phrase = searchQuery,
                            take = 40,
                            skip = null,
                            sessionId = source.sessionId,
                            sessionTypeId = source.sessionTypeId,
                        )
                    }
                }

                val sourceFactory = SearchDataSourceFactory(
                    _searchEventCheckInUsersUseCase,
                    domainBody,
                    disposables,
                ) { handleError(it) }

                LivePagedListBuilder(
                    sourceFactory,
                    pagedListConfig
                ).build() as LiveData<PagedList<SearchResult>>
            }

            is SearchConfig.ComponentAttendeesSearchConfig -> {
                // currentUserUuid is filled from getHex on the storage repository, and the event
                // and component come from the config, not the query.
                val domainBody = SearchComponentAttendeesDomainBody(
                    eventId = config.eventId,
                    componentId = config.componentId,
                    searchQuery = searchQuery,
                    limit = 40,
                    maxId = null,
                    currentUserUuid = _storageRepository.getHex()
                )

                // Component attendee search reuses the friends source factory, but with the
                // component attendees use case and body.
                val sourceFactory = SearchFriendsSourceFactory(
                    _searchComponentAttendeesUseCase,
                    domainBody,
                    disposables,
                ) { handleError(it) }

                LivePagedListBuilder(
                    sourceFactory,
                    pagedListConfig
                ).build()
            }

            else -> null
        }
    }

    /**
     * The unpaged searches (exhibitors, sessions, speakers ...): the merged search step's results
     * for the phrase, or null for a config that is searched page by page.
     */
    @Suppress("UNCHECKED_CAST")
    private fun searchWithoutPagination(searchQuery: String): LiveData<List<SearchResult>>? {
        val results = app.inbox.ui.MultiActionListener(this, 0).apply(searchQuery) as io.reactivex.Flowable<List<SearchResult>>?
            ?: return null
        val liveData = MutableLiveData<List<SearchResult>>()
        disposables.add(results.subscribe({ liveData.postValue(it) }, { handleError(it) }))
        return liveData
    }

    /**
     * Only the session fields are lowercased (default locale); query is compared as given. It must
     * already be lower case, or a query such as "Ab" never matches.
     */
    private fun matchesQuery(sessionModel: SessionModel, query: String): Boolean {
        val nameCheck = when {
            // The tag is checked only when present, so untagged sessions still match on name or
            // description.
            sessionModel.tag != null -> sessionModel.name.lowercase(Locale.getDefault()).contains(query) ||
                sessionModel.description.lowercase(Locale.getDefault()).contains(query) ||
                sessionModel.tag!!.tag.lowercase(Locale.getDefault()).contains(query)
            else -> sessionModel.name.lowercase(Locale.getDefault()).contains(query) ||
                sessionModel.description.lowercase(Locale.getDefault()).contains(query)
        }
        return nameCheck
    }

    companion object {

        /** A new search phrase: the paged results for it (the merged handler CallbackDispatcher2's default). */
        @JvmStatic
        fun onQueryChanged(viewModel: SearchViewModel, query: String): LiveData<PagedList<SearchResult>>? =
            viewModel.searchWithPagination(query)
    }

    /** The context the merged ticket-search step (ReactiveCaseFunction case 6) reads section titles from. */
    @JvmField
    val context: Context = _context

    /** [matchesQuery] for the merged search steps (the my-schedule filter, h3.EventInfoMapper). */
    internal fun sessionMatchesQuery(sessionModel: SessionModel, query: String) = matchesQuery(sessionModel, query)

    /** [matchesQuery] under a Java-visible name, for the merged Java session filter (DispatchingCallback apply kind 2). */
    fun matchesSessionQuery(sessionModel: SessionModel, query: String): Boolean = matchesQuery(sessionModel, query)

    // The use cases of the unpaged searches, under the names the merged search step reads
    // (app/inbox/ui/MultiActionListener.apply).
    @JvmField val observeMyEventsUseCase = _observeMyEventsUseCase
    @JvmField val searchBravanoByPhraseUseCase = _searchBravanoByPhraseUseCase
    @JvmField val getSessionsFromCurrentEventFromDbUseCase = _getSessionsFromCurrentEventFromDBUseCase
    @JvmField val getMyScheduleUseCase = _getMyScheduleUseCase
    @JvmField val searchJalveTecInComponentUseCase = _searchJalveTecInComponentUseCase
    @JvmField val searchJalveTecInCategoryUseCase = _searchJalveTecInCategoryUseCase
    @JvmField val searchSpeakersUseCase = _searchSpeakersUseCase
    @JvmField val searchVenuesUseCase = _searchVenuesUseCase
    @JvmField val searchResourcesUseCase = _searchResourcesUseCase
    @JvmField val searchInteractiveMapLocationsUseCase = _searchInteractiveMapLocationsUseCase
    @JvmField val searchTicketReservationsUseCase = _searchTicketReservationsUseCase
    @JvmField val searchPartnersFromComponentUseCase = _searchPartnersFromComponentUseCase
}
