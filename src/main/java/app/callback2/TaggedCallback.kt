/*
 * Routes callbacks from several UI and Rx sources into one object. Each instance holds a target
 * and an integer tag, and every interface method casts the target and its arguments to the types
 * its branch expects before acting on them. accept consumes emitted values and errors, the
 * one-argument apply maps stream values into lists, models or new streams, and onRefresh serves
 * swipe-to-refresh. onMarkerClick and the two-argument apply ignore the tag entirely. Both fields
 * are fixed at construction, so a tag paired with a target of the wrong type fails with a
 * ClassCastException on the first call, not when the object is created.
 */
package app.callback2

import pelravan.PelraVanDay as AgendaDay
import agendaview.AgendaViewModel
import albums.AlbumsViewModel
import albumsparams.AlbumsParams
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attendees.search.SearchAttendeesPagingSource
import app.network.NetworkErrorLiveData
import app.notifications.NotificationsState
import app.notifications.NotificationsViewModel
import attachment.AttachmentViewModel
import benefits.BenefitsViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.UIMapper
import com.quaderel.app.ui.event.attendees.AttendeesFragment
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel
import com.quaderel.app.ui.event.privario.details.PhotoViewModel
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment
import com.quaderel.app.ui.global.friends.invitations.InvitationsFragment
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.exceptions.RestApiException
import app.time.DateUtils as DayMatcher
import days.DayItem
import days.DaysViewModel
import detailmodels.DetailModel
import details.DetailsDataSource
import interactivemaps.InteractiveMapsViewModel as EventViewModel
import eventdata.EventWithComponents
import eventlist.EventListState
import eventlist.EventListViewModel
import io.reactivex.BackpressureStrategy
import listmodels.ListModel
import listpresenter.ListPresenter
import menu.MenuConfig
import menu.MenuController
import navigation.NavigationState
import navigation.NavigationViewModel
import common.Optional as OptionalValue
import phone.PhoneNumberState
import phone.PhoneNumberViewModel
import phonevalidation.PhoneValidationResult
import postmodels.PostDomainModel
import posts.PostWithRelations
import posts.SharedPostWithAuthor
import quizquestion.QuizQuestionViewModel as QuizViewModel
import quiz.QuizResponseDomainModel as QuizResponse
import recycler.RecyclerFragment
import reports.ReportResult
import agenda.DayWithAgendaSessionsDomainModel as ScheduleDay
import timeslots.TimeSlotItem as SlotItem
import speakers.SpeakerActionsViewModel
import speakers.SpeakersDataSource
import treasurehunt.TreasureHuntViewModel
import app.friends3.FriendsUiState as UserListState
import app.friends3.FriendsViewModel as UserListViewModel
import app.user.paging.PagedUsersDomainModel as UsersResult
import voting.VotingController
import app.callback.k_2

// Shared callback object; [tag] selects which handler body runs for the given [target].
@Suppress("UNCHECKED_CAST")
class TaggedCallback(val target: Any, val tag: Int) : androidx.arch.core.util.Function<Any?, Any>, SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Consumer<Any>, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, io.reactivex.functions.BiFunction<Any, Any, Any> {
    /**
     * Consumer entry point: the tag picks the handler and p1 is the emitted item or error. Any tag
     * without its own branch, such as 1, 2, 4, 5 or 6, falls to the menu branch at the end, so it
     * needs a MenuController target and a MenuConfig item.
     */
    override fun accept(p1: Any?) {
        when (tag) {
            3 -> {
                val viewModel = target as BenefitsViewModel
                // The Throwable goes to the view model's network error holder without a mode
                // argument, unlike tag 8.
                viewModel.networkErrorLiveData.handleError(p1 as Throwable)
            }
            7 -> {
                (target as RecyclerFragment).handleError(p1 as Throwable)
            }
            8 -> {
                val viewModel = target as EventViewModel
                // WITHOUT_OFFLINE is passed explicitly here, so this error path calls a different
                // handleError form than tags 3 and 10.
                viewModel.networkErrorLiveData.handleError(p1 as Throwable, NetworkObserverMode.WITHOUT_OFFLINE)
            }
            // p1 is ignored, so any emission sets the Navigate state.
            9 -> {
                (target as NavigationViewModel).state.setValue(NavigationState.Navigate)
            }
            10 -> {
                val viewModel = target as PhotoViewModel
                viewModel.networkErrorLiveData.handleError(p1 as Throwable)
            }
            11 -> {
                val viewModel = target as TreasureHuntViewModel
                val throwable = p1 as Throwable
                // Request exceptions are dropped here and reach no error handler. Every other
                // Throwable, including other RestApiException kinds, is forwarded.
                if (throwable !is RestApiException.RequestException) {
                    viewModel.networkErrorLiveData.handleError(throwable)
                }
            }
            12 -> {
                val viewModel = target as QuizViewModel
                val quizResponse = p1 as QuizResponse
                // The second argument is true only when the text has a non-whitespace character.
                // For example, "  " gives false and "a" gives true. A null text throws from the !!
                // before updateResponse runs.
                viewModel.updateResponse(quizResponse, !quizResponse.text!!.isBlank())
            }
            15 -> {
                val viewModel = target as PhoneNumberViewModel
                val isValid = p1 as Boolean
                if (isValid) {
                    // The result is fixed by the Boolean, so on this side the when resolves to
                    // ValidNumber.
                    val result: PhoneValidationResult = PhoneValidationResult.Valid
                    viewModel.state.setValue(
                        when (result) {
                            is PhoneValidationResult.Empty -> PhoneNumberState.EmptyNumber
                            is PhoneValidationResult.TooShort -> PhoneNumberState.NumberTooShort
                            is PhoneValidationResult.TooLong -> PhoneNumberState.NumberTooLong
                            is PhoneValidationResult.WrongFormat -> PhoneNumberState.WrongNumberFormat
                            is PhoneValidationResult.Valid -> PhoneNumberState.ValidNumber
                            else -> PhoneNumberState.InvalidNumber
                        }
                    )
                } else {
                    // Invalid matches none of the listed branches, so the else branch yields
                    // InvalidNumber.
                    val result: PhoneValidationResult = PhoneValidationResult.Invalid
                    viewModel.state.setValue(
                        when (result) {
                            is PhoneValidationResult.Empty -> PhoneNumberState.EmptyNumber
                            is PhoneValidationResult.TooShort -> PhoneNumberState.NumberTooShort
                            is PhoneValidationResult.TooLong -> PhoneNumberState.NumberTooLong
                            is PhoneValidationResult.WrongFormat -> PhoneNumberState.WrongNumberFormat
                            is PhoneValidationResult.Valid -> PhoneNumberState.ValidNumber
                            else -> PhoneNumberState.InvalidNumber
                        }
                    )
                }
            }
            16 -> {
                val viewModel = target as EventListViewModel
                // The list cast is unchecked, so element types are not verified until something
                // reads them.
                viewModel.state.setValue(EventListState.Loaded(p1 as List<Nothing>))
            }
            18 -> {
                val viewModel = target as UserListViewModel
                val usersResult = p1 as UsersResult
                // The flag is the inverse of hasMoreItems. lastFriendId is null when users is
                // empty.
                val hasNoMore = !usersResult.hasMoreItems
                val lastFriendId = usersResult.users.lastOrNull()?.id
                // Observers receive one RefreshSuccess value that wraps the paging state, not two
                // separate updates.
                viewModel.state.setValue(UserListState.RefreshSuccess(UserListState.MoreFriendsLoaded(hasNoMore, lastFriendId)))
            }
            // p1 is ignored, so any emission posts PushStatusFetched.
            19 -> {
                (target as NotificationsViewModel).state.setValue(NotificationsState.PushStatusFetched)
            }
            // Errors go to the paging source's own onError rather than to a network error holder.
            20 -> {
                (target as SearchAttendeesPagingSource).onError(p1 as Throwable)
            }
            // The list cast is unchecked, and the adapter receives the whole list in place of its
            // current items.
            21 -> {
                (target as SpeakersDataSource).adapter.setItems(p1 as List<Nothing>)
            }
            22 -> {
                val viewModel = target as SpeakerActionsViewModel
                // postValue is used rather than setValue, so this may run off the main thread. The
                // posted action is built by k_2 from the view model, the report result and the
                // code 2.
                viewModel.action.postValue(k_2(viewModel, p1 as ReportResult, 2))
            }
            23 -> {
                (target as DetailsDataSource).adapter.setHeader(p1 as DetailModel)
            }
            25 -> {
                val presenter = target as ListPresenter
                // As with tag 22, the action is posted, here built by y2.e_2 from the presenter,
                // the list model and the code 6.
                presenter.action.postValue(y2.e_2(presenter, p1 as ListModel, 6))
            }
            26 -> {
                val controller = target as VotingController
                val wasRequestSent = p1 as Boolean
                // When the request was not sent nothing happens; otherwise the listener receives
                // the answer currently selected in the vote adapter.
                if (wasRequestSent) {
                    controller.listener.onVoteSent(controller.voteAdapter.getSelectedAnswer())
                }
            }
            else -> {
                // Default branch: the title, back-button visibility and items are applied to the
                // toolbar in that order.
                val controller = target as MenuController
                val config = p1 as MenuConfig
                val toolbar = controller.toolbar
                toolbar.setTitle(config.title)
                toolbar.setBackVisible(config.showBack)
                toolbar.setItems(config.items)
            }
        }
    }

    /**
     * Function entry point: tags 1, 4, 5, 6 and 13 have their own branches. Every other tag is
     * treated as post mapping, with an Optional event as the target and PostWithRelations as the
     * input.
     */
    override fun apply(p1: Any?): Any {
        when (tag) {
            1 -> {
                val viewModel = target as AgendaViewModel
                val selectedDay = p1 as OptionalValue<AgendaDay>
                // This finds the day whose id equals the selected one. If the cached list is null
                // or no day matches, the chain yields null and an empty list is returned. An empty
                // Optional compares each day id against null.
                val agendaItems = viewModel.daysWithSessions.value
                    ?.firstOrNull { it.day.id == selectedDay.value?.id }
                    ?.sessions
                    ?.let { sessions ->
                        val filterItems = sessions
                            .map { filterable -> FilterItem(filterable.filterId, filterable.tag.name, filterable.tag.color) }
                            .distinctBy { it.id }
                            .sortedBy { it.name }
                        // Each filter item's selection is restored from filterStore, so rebuilding
                        // the list does not reset it.
                        for (item in filterItems) {
                            item.isSelected = viewModel.filterStore.isSelected(item.id)
                        }
                        // This is assigned before filtering because the filter lambda below reads
                        // viewModel.filterItems, and a session whose filterId has no selected item
                        // is dropped. Example: sessions with filterIds A, A and B give items A and
                        // B, deduplicated and sorted by name. If only B is selected, just the B
                        // session is mapped.
                        viewModel.filterItems = filterItems
                        UIMapper.toAgendaItems(sessions.filter { session ->
                            viewModel.filterItems.firstOrNull { it.id == session.filterId }?.isSelected ?: false
                        })
                    }
                return agendaItems ?: emptyList<Any>()
            }
            4 -> {
                val viewModel = target as DaysViewModel
                val daysWithSessions = p1 as List<ScheduleDay>
                // Days that match the event's timezone are kept and sorted by date. If
                // getTimeZone() returns null, the !! throws.
                val days = daysWithSessions
                    .map { it.day }
                    .filter { DayMatcher.matchesTimezone(it, viewModel.eventPreferences.getTimeZone()!!, false) }
                    .sortedBy { it.date }
                // A selection is seeded only when none exists, so an earlier choice survives later
                // emissions. postValue is asynchronous, so the mapping below may still read null
                // and mark no day as selected on this pass.
                if (viewModel.selectedDay.value == null && days.isNotEmpty()) {
                    viewModel.selectedDay.postValue(DayMatcher.firstDayFor(days, viewModel.eventPreferences.getTimeZone()!!, false))
                }
                // Days are compared by date, not id, to decide which one is shown as selected.
                return days.map { day ->
                    if (day.date == viewModel.selectedDay.value?.date) DayItem.SelectedDay(day) else DayItem.Day(day)
                }
            }
            5 -> {
                val viewModel = target as PelraVanSemiMeetingViewModel
                val currentDay = p1 as AgendaDay
                // A day with no place slots shows nothing, even if getSlotsForDay would return
                // slots for it.
                return if (viewModel.getPlaceSlotsForDay(currentDay).isEmpty()) {
                    emptyList<Any>()
                } else {
                    // Each slot is wrapped as Selected when it equals selectedTimeSlot, and as
                    // Unselected otherwise.
                    viewModel.getSlotsForDay(currentDay).map { slot ->
                        if (slot == viewModel.selectedTimeSlot) SlotItem.Selected(slot) else SlotItem.Unselected(slot)
                    }
                }
            }
            6 -> {
                val viewModel = target as AttachmentViewModel
                val componentId = (p1 as ComponentDomainModel).id
                val useCase = viewModel.getAttachmentUseCase
                // This returns a new stream rather than a plain value. Results are mapped by
                // qe.a_2 with the code 3 and then converted to a Flowable. LATEST keeps only the
                // newest item when the downstream is slower.
                val observable = useCase.applySchedulers(useCase.repository.getAttachment(componentId))
                return io.reactivex.internal.operators.observable.ObservableMap(observable, qe.a_2(viewModel, 3)).toFlowable(BackpressureStrategy.LATEST)
            }
            13 -> {
                val viewModel = target as AlbumsViewModel
                val component = p1 as ComponentDomainModel
                val useCase = viewModel.getAlbumsUseCase
                // getAlbums is converted with toObservable before mapping, unlike tag 6, and the
                // mapping uses the code 4.
                val observable = useCase.applySchedulers(useCase.repository.getAlbums(AlbumsParams(component.id))).toObservable()
                return io.reactivex.internal.operators.observable.ObservableMap(observable, qe.a_2(viewModel, 4)).toFlowable(BackpressureStrategy.LATEST)
            }
            else -> {
                // Here the target is the Optional holding the event, not a view model. An empty
                // Optional throws at the !!.
                val optionalEventWithComponents = target as OptionalValue<EventWithComponents>
                val postWithRelations = p1 as PostWithRelations
                val event = optionalEventWithComponents.value!!.event
                val post = postWithRelations.post
                val attachment = DataModelMapper.toAttachment(post.attachment)
                val author = DataModelMapper.toUser(postWithRelations.author)
                val sharedPost = postWithRelations.sharedPost
                val sharedPostAuthor = postWithRelations.sharedPostAuthor
                // The shared post is mapped only when both it and its author are present. If
                // either is null, there is no shared post.
                val sharedPostModel = if (sharedPost != null && sharedPostAuthor != null) {
                    DataModelMapper.toSharedPost(SharedPostWithAuthor(sharedPost, sharedPostAuthor))
                } else {
                    null
                }
                // Posts published by the event show the event's logo and name.
                val isPostedByEvent = postWithRelations.post.isPostedByEvent
                val eventLogo = if (isPostedByEvent) event.logo else null
                val eventName = if (isPostedByEvent) event.name else null
                // Posts not published by the event get a null name and logo, while still carrying
                // the false flag.
                return PostDomainModel(
                    post.id, post.title, post.isLiked, isPostedByEvent, eventName, eventLogo,
                    post.likesCount, post.commentsCount, post.message, author,
                    post.createdAt, post.updatedAt, attachment, sharedPostModel, post.isEdited
                )
            }
        }
    }

    /**
     * The tag is ignored. The marker's tag must hold an Int option id. Every path returns false,
     * so the map still runs its default marker handling after the selection is set.
     */
    override fun onMarkerClick(item: com.google.android.gms.maps.model.Marker): Boolean {
        val fragment = target as TaxiOrderFragment
        val optionId = item.tag as Int
        val viewModel = fragment.viewModel
        val options = viewModel.options.value
        if (options != null) {
            // An unknown id or a null options list leaves the selected option unchanged.
            val option = options.firstOrNull { it.id == optionId } ?: return false
            viewModel.selectedOption.setValue(option)
            return false
        }
        return false
    }

    /**
     * Tag 2 refreshes attendees. Every other tag reloads invitations on the target fragment's view
     * model, passing true.
     */
    override fun onRefresh() {
        when (tag) {
            2 -> {
                (target as AttendeesFragment).refreshAttendees()
            }
            else -> {
                (target as InvitationsFragment).viewModel.loadInvitations(true)
            }
        }
    }

    /**
     * The tag is ignored, and the target must be a (Boolean) -> Unit. The callback receives
     * whether the two strings are equal, and the same Boolean is returned. Example: "abc" and
     * "abc" give true, while "abc" and "abd" give false.
     */
    override fun apply(p1: Any, p2: Any): Any {
        val onValidationResult = target as (Boolean) -> Unit
        val password1 = p1 as String
        val password2 = p2 as String
        onValidationResult(password1 == password2)
        return password1 == password2
    }
}
