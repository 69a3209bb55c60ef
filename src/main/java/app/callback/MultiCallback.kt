/*
 * Routes many unrelated RxJava results, errors, map clicks and refreshes through one class. An
 * integer kind picks a branch, and the branch casts the stored target and the incoming value to
 * the types that branch expects, then updates LiveData, repositories or views on the target. If a
 * kind is paired with the wrong target or value, the cast throws ClassCastException. In each when,
 * a kind that is not listed falls to its else branch. The two-argument apply and the marker
 * handler do not read kind at all.
 */
package app.callback

import agenda.DayWithAgendaSessionsDomainModel
import session.db.RequestState
import app.data.repository.AgendaRepository
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.authorize.AuthorizeViewModel
import avatar.AvatarViewModel
import banner.Banner
import banner.BannerPlacement
import app.pelravan.ActionDispatcher
import app.pelravan.PelraVanViewModel
import checkin.CheckInUserDB
import com.facebook.login.LoginClient
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel
import com.quaderel.app.ui.event.bralavo.BralaVoFragment
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel
import com.quaderel.app.ui.event.venues.map.VenuesMapFragment
import com.quaderel.app.ui.global.inbox.InboxFragment
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import common.CommonCallback
import componentcontent.ComponentContentCallback
import componentcontent.ComponentContentViewModel
import app.ui.rx.ComponentViewModel
import days.DaysViewModel
import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import app.presentation.mapping.HelpDeskViewModel
import helpdesk.KeySelector
import inboxmodel.InboxMessage as AttendeeSchedule
import inboxmodel.InboxMessageItem as AttendeeScheduleDomainModel
import inbox.GetInboxThreadsParams as InboxMessagesBody
import inboxui.InboxCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import items.ItemsViewModel
import com.google.android.gms.maps.GoogleMap as MapMarkerManager
import com.google.android.gms.maps.model.Marker as MapMarker
import io.reactivex.functions.Function
import attendees.AgendaNotifier
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.user.paging.PagedUsersDomainModel
import app.di.factory.PartnerDetailsViewModel
import com.quaderel.domain.partners.model.PartnerDomainModel as Partner
import app.partners.PartnersViewModel
import profile.ProfilePresenter
import profile.ProfileViewState
import treasurehunt.TreasureHuntViewModel as QuizViewModel
import treasurehunt.TreasureHuntState
import app.quiz.db.QuizResultDB
import app.attendee.repository.AttendeeQuizRepository
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import app.components.ComponentIdDomainBody
import app.reservation.db.AgendaSessionTicketReservationDB
import app.reservation.db.EventTicketReservationDB
import rxutils.RxUtils
import app.mapping.SearchDataSource
import app.speakers.nav.SpeakersState
import tagpicker.EventTagPickerEvent
import tagpicker.EventTagPickerViewModel
import tickets.TicketReservations
import tickets.TicketSearchBody
import app.time.DateUtils
import transaction.TransactionCallback
import app.mapping3.ReactiveCaseFunction as UnavailabilityCallback
import app.mapping3.UnavailabilityViewModel
import userrepo.UserRepository
import app.ixlebex.SearchRepository
import common.Optional
import venues.VenueItem

/**
 * Both target and kind are fixed at construction, so each instance serves one purpose. The ticket
 * merger always treats target as a TicketSearchBody, and the marker handler always treats it as a
 * VenuesMapFragment.
 */
class MultiCallback(val target: Any, val kind: Int) : Consumer<Any?>, Function<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener, MapMarkerManager.OnMarkerClickListener, BiFunction<Any?, Any?, Any?> {

    /**
     * Any kind not listed here, including 0 or anything above 26, reaches the else branch, which
     * saves a QuizResultDB through an AttendeeQuizRepository target.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> (target as AvatarViewModel).avatarLiveData.setValue(t as Bitmap)
            2 -> {
                val owner = target as DaysViewModel
                val daysWithAgendaSessions = t as List<DayWithAgendaSessionsDomainModel>
                // Only days with at least one session are kept. For example, days A with 2
                // sessions, B with 0 and C with 1 become [A, C].
                val days = daysWithAgendaSessions.filter { it.agendaSessions.isNotEmpty() }.map { it.day }
                // Looks for the previously selected day by id in the new list. A missing selection
                // or an empty Optional gives no match.
                val result = days.firstOrNull { it.id == owner.selectedDayLiveData.value?.value?.id }
                // For example, if B was selected and the days are now [A, C], a new day is chosen
                // by DateUtils.selectDay. If there are no days at all, the selection is cleared
                // instead.
                if (result == null && days.isNotEmpty()) {
                    // The !! throws NullPointerException when dateUtils returns no time zone.
                    val timeZone = owner.dateUtils.getTimeZone()!!
                    owner.selectedDayLiveData.setValue(Optional(DateUtils.selectDay(days, timeZone, true)))
                } else if (days.isEmpty()) {
                    owner.selectedDayLiveData.setValue(Optional(null))
                } else {
                    // Sets the unchanged selection again, so observers run once more for the
                    // reloaded sessions.
                    owner.selectedDayLiveData.setValue(owner.selectedDayLiveData.value)
                }
            }
            3 -> {
                // The owner's callback is cast to a function of Throwable and is given the error.
                val owner = target as SearchDataSource
                (owner.callback as (Throwable) -> Unit).invoke(t as Throwable)
            }
            5 -> {
                val owner = target as AlreNorViewModel
                owner.showMessageEvent.handleError(t as Throwable)
            }
            6 -> {
                val owner = target as AgendaNotifier
                val throwable = t as Throwable
                // Loading is stopped before the error reaches the network error observer.
                owner.stopLoading()
                owner.networkErrorLiveData.handleError(throwable, NetworkObserverMode.ALL)
            }
            7 -> {
                val owner = target as ItemsViewModel
                owner.items.setValue(t as List<*>)
            }
            9 -> {
                val owner = target as PelraVanViewModel
                // Unlike kind 6, which passes NetworkObserverMode.ALL, this error is passed with
                // NetworkObserverMode.WITHOUT_OFFLINE.
                owner.observeScheduler.handleError(t as Throwable, NetworkObserverMode.WITHOUT_OFFLINE)
            }
            10 -> {
                val owner = target as SearchRepository
                owner.onUsersPage(t as PagedUsersDomainModel)
            }
            12 -> {
                val owner = target as HelpDeskViewModel
                val users = t as Array<*>
                // Each array element is cast to UserDomainModel, so any other element type throws.
                owner.users.setValue(users.map { it as UserDomainModel })
            }
            14 -> {
                val owner = target as PartnersViewModel
                owner.loadingState.handleError(
                    t as Throwable,
                    NetworkObserverMode.WITHOUT_OFFLINE
                )
            }
            15 -> {
                val owner = target as PartnerDetailsViewModel
                owner.partnerLiveData.setValue(t as Partner)
            }
            17 -> {
                val owner = target as SpeakerProfileViewModel
                // A refused attendance send arrives inside the CompositeException of the send's error step.
                val throwable = (t as? io.reactivex.exceptions.CompositeException)?.exceptions?.first() ?: t as Throwable
                // Exceptions other than RequestException and IllegalStateException go to the
                // network state unchanged.
                when (throwable) {
                    is RestApiException.RequestException -> {
                        // Each error code is handled separately. A response with two unknown codes
                        // therefore passes the same throwable to handleError twice.
                        for (e in throwable.errors) {
                            when (e.code) {
                                "buy_ticket.session_limit_places_exceeded" -> {
                                    // Exceeding the place limit returns the screen to Loaded
                                    // instead of reporting an error.
                                    owner.uiState.setValue(SpeakersState.Loaded)
                                }
                                "buy_ticket.you_have_ticket_for_this_session" -> {
                                    // The user already holds a ticket, nothing to report
                                }
                                else -> {
                                    owner.networkState.handleError(
                                        throwable
                                    )
                                }
                            }
                        }
                    }
                    is IllegalStateException -> {
                        // An IllegalStateException is shown as an empty state, not as a network
                        // error.
                        owner.uiState.setValue(SpeakersState.Empty)
                    }
                    else -> {
                        owner.networkState.handleError(
                            throwable
                        )
                    }
                }
            }
            18 -> {
                val owner = target as EventTagPickerViewModel
                val isSuccess = t as Boolean
                // A false value leaves the picker state as it is.
                if (isSuccess) {
                    owner.state.setValue(EventTagPickerEvent.Default)
                }
            }
            20 -> {
                val owner = target as AuthorizeViewModel
                // The cast only rejects non-Boolean values. Both true and false lead to
                // setAuthorized(true).
                t as Boolean
                owner.authorizationRepository.setAuthorized(true)
            }
            22 -> {
                val owner = target as ProfilePresenter
                // As with kind 20, both Boolean values lead to the Updated state.
                t as Boolean
                owner.viewState.setValue(ProfileViewState.Updated)
            }
            23 -> {
                val owner = target as EditProfileViewModel
                val isValid = t as Boolean
                // Only true moves the credentials UI to ProfileLoaded.
                if (isValid) {
                    owner.credentialsUiState.setValue(EditProfileUiState.ProfileLoaded)
                }
            }
            24 -> {
                val owner = target as QuizViewModel
                // The value must be the CheckInTimeout subtype, and any other TreasureHuntState
                // fails the cast.
                owner.qrResult.setValue(t as TreasureHuntState.CheckInTimeout)
            }
            25 -> {
                val owner = target as AgendaRepository
                val requestState = t as RequestState
                // The request state is written inside one database transaction. The work runs
                // through a TransactionCallback of kind 2 that holds the state and the repository.
                owner.db.runInTransaction(TransactionCallback(requestState, owner, 2))
            }
            26 -> {
                val owner = target as UserRepository
                owner.cache.saveUser(t as CheckInUserDB)
            }
            else -> {
                val owner = target as AttendeeQuizRepository
                val quizResult = t as QuizResultDB
                owner.eventDao.saveQuizResult(quizResult)
            }
        }
    }

    /**
     * Maps one stream value according to kind. The result type depends on the branch, so each
     * caller casts it to what its kind returns.
     */
    override fun apply(t: Any): Any? {
        val result = when (kind) {
            4 -> {
                val banners = t as List<Banner>
                // Picks one random bottom banner, or an empty Optional when there is none
                banners.filter { it.placement == BannerPlacement.BottomPlacement }
                    .let {
                        // An empty filtered list becomes null, so the elvis yields Optional(null).
                        // For example, one banner of another placement plus two bottom banners
                        // gives one of the two bottom banners at random.
                        if (it.isEmpty()) {
                            null
                        } else {
                            it
                        }
                    }?.let { Optional(it.random()) } ?: Optional(null)
            }
            8 -> {
                val owner = target as UnavailabilityViewModel
                val items = t as List<*>
                // The ActionDispatcher of kind 1 is the Single's source. Its result is flat-mapped
                // through the function imported as UnavailabilityCallback with kind 0, and the
                // Single is then converted by RxUtils.fromSingle.
                val actionDispatcher = ActionDispatcher(owner, items, 1)
                RxUtils.fromSingle(Single.create(actionDispatcher).flatMap(UnavailabilityCallback(owner, 0) as Function<Any, Single<Any>>))
            }
            13 -> {
                val owner = target as ComponentContentViewModel
                val component = t as ComponentDomainModel
                val useCase = owner.observeUseCase
                // Observes the component by its id on the use case's schedulers. Each emission
                // goes to a ComponentContentCallback of kind 2 before flowing on.
                val observable = useCase.applySchedulers(useCase.repository.observe(ComponentIdDomainBody(component.id)))
                    .doOnNext(ComponentContentCallback(owner, 2))
                // distinct drops any item whose key, under KeySelector.DEFAULT, was already seen
                // anywhere earlier in the stream, not only consecutive repeats.
                // BackpressureStrategy.LATEST is passed to the conversion.
                RxUtils.fromObservable(observable.distinct(KeySelector.DEFAULT), BackpressureStrategy.LATEST)
            }
            16 -> {
                val owner = target as ComponentViewModel
                val filters = t as List<FilterItem>
                // Only the ids of selected filters are passed. For example, filters 3 (selected),
                // 5 (not selected) and 9 (selected) give [3, 9].
                owner.pagedSource.pagedByIds(
                    owner._component.id,
                    filters.filter { it.isSelected }.map { it.id.toInt() })
            }
            else -> {
                // Marks the first message of every day so that a day header is shown above it
                val daysToShow = mutableSetOf<String>()
                val messages = t as List<AttendeeSchedule>
                messages.map {
                    // The timestamp is moved to the device's default zone before formatting, so
                    // day boundaries follow local time.
                    val day = DateUtils._dateDefaultFormat.print(
                        DateTime(
                            it.timestamp
                        ).withZone(DateTimeZone.getDefault())
                    )
                    // Despite its name, this flag is true when the day was already seen, and the
                    // model receives its negation. For example, messages on Mon, Mon and Tue get
                    // true, false, true.
                    val showDayHeader = daysToShow.contains(day)
                    if (!showDayHeader) {
                        daysToShow.add(day)
                    }
                    AttendeeScheduleDomainModel(it, !showDayHeader)
                }
            }
        }
        return result
    }

    /**
     * Keeps the reservations whose fields contain the target's searchQuery, ignoring case, and
     * maps them to domain models. kind is not consulted.
     */
    override fun apply(first: Any, second: Any): Any {
        val domainBody = target as TicketSearchBody
        val eventTicketReservations = first as List<EventTicketReservationDB>
        val agendaSessionTicketReservations = second as List<AgendaSessionTicketReservationDB>

        val searchQuery = domainBody.searchQuery

        // Event tickets match on ticket name or event title.
        val eventReservations = eventTicketReservations.filter {
            it.ticketName.contains(searchQuery, ignoreCase = true)
                    || it.eventDisplayData.title.contains(
                searchQuery,
                ignoreCase = true
            )
        }.map { DataModelMapper.toEventTicketReservation(it) }

        // Session tickets also match on the session name and the event address, and a null address
        // counts as no match. For example, the query "hall" matches a session whose only matching
        // field is the address "Main Hall".
        val sessionReservations = agendaSessionTicketReservations
            .filter {
                it.ticketName.contains(
                    searchQuery,
                    ignoreCase = true
                )
                        || it.eventDisplayData.title.contains(
                    searchQuery,
                    ignoreCase = true
                )
                        || it.agendaSessionDisplayData.name.contains(
                    searchQuery,
                    ignoreCase = true
                )
                        || (it.eventDisplayData.placeAddress?.contains(
                    searchQuery,
                    ignoreCase = true
                ) ?: false)
            }.map { DataModelMapper.toAgendaSessionTicketReservation(it) }

        return TicketReservations(eventReservations, sessionReservations)
    }

    /**
     * The marker's tag must be the venue id as an Int. The list scrolls to that venue's adapter
     * position, then the marker is stored as the selection and every adapter item is rebuilt.
     */
    override fun onMarkerClick(marker: MapMarker): Boolean {
        val fragment = target as VenuesMapFragment
        val venueId = marker.getTag() as Int
        // The !! throws when the fragment has no view or the view holds no such recycler view.
        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.venues_map_recycler_view)
        recyclerView!!.smoothScrollToPosition(fragment._venuesAdapter.positionOf(venueId))
        fragment.selectedItem = marker
        val adapter = fragment._venuesAdapter
        // Only the venue of the clicked marker is shown as selected
        adapter.currentItems = adapter.currentItems.map {
            // The id is read back from the stored marker each time. A null tag leaves every venue
            // unselected.
            val selectedId = fragment.selectedItem?.getTag() as Int?
            if (selectedId == null || it.venue.id != selectedId) {
                VenueItem.Unselected(it.venue)
            } else {
                VenueItem.Selected(it.venue)
            }
        }
        // Returning false tells GoogleMap that the click was not consumed, so its default
        // behaviour of moving the camera to the marker and opening the info window still runs.
        return false
    }

    /**
     * Kind 11 refreshes the BralaVo view model with true. Every other kind reloads the inbox
     * threads.
     */
    override fun onRefresh() {
        when (kind) {
            11 -> {
                val fragment = target as BralaVoFragment
                fragment.bralaVoViewModel.refresh(true)
            }
            else -> {
                val fragment = target as InboxFragment
                val viewModel = fragment.viewModel
                val disposables = viewModel.disposables
                val useCase = viewModel.messagesUseCase
                // The filter flag is false while the LiveData holds no value.
                val body = InboxMessagesBody(null, viewModel.filterEnabled.value ?: false)
                // The subscription is kept in the view model's disposables. Results go to an
                // InboxCallback of kind 0, and errors go to a CommonCallback of kind 28.
                disposables.add(
                    useCase.applySchedulers(useCase.repository.getInboxThreads(body))
                        .subscribe(InboxCallback(viewModel, 0), CommonCallback(viewModel, 28))
                )
            }
        }
    }

}
