/*
 * Supplies attendee lists for AttendeeRepository in two ways. The three load methods fetch one
 * page from apiService, run its users through the nullable tag-filter overload and map the
 * response to PagedUsersDomainModel. Their bodies carry a null filter, so each page stays whole.
 * The three observe methods take every list that localSource emits and pass it through a
 * profile-tag prefilter, then the tag filter, then DataModelMapper.asDomain into PersonListItem
 * lists. Tag filtering keeps the users who have a matching tag and moves those tags to the front
 * of each user's list.
 */
package app.user

import app.agenda.AttendeeRepository
import app.agenda.EventColorsProvider
import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.attendee.domainbody.ObserveAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.ObserveAttendeesFromComponentDomainBody
import app.attendee.domainbody.ObserveAttendeesFromEventDomainBody
import app.mapper.ApiService
import app.user.paging.PagedUsersDomainModel
import app.user.usecase.PersonListItem
import io.reactivex.Observable
import io.reactivex.Single
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import local.AttendeeDao
import app.session.SessionStore
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleMap

/**
 * Paged loads go through apiService and live lists through localSource; the signed-in user id
 * comes from eventColorsProvider.
 */
class UserRepository(
    @JvmField val database: RoomDB,
    private val localSource: AttendeeDao,
    @JvmField val sessionStore: SessionStore,
    private val apiService: ApiService,
    private val eventColorsProvider: EventColorsProvider,
) : AttendeeRepository {

    /**
     * Fetches the page with apiService.fetchSurveyAnswers and filters its users with this body's
     * null filterTags, so every user is kept; DataModelMapper.asDomain then builds the
     * PagedUsersDomainModel.
     */
    override fun loadAttendeesFromAgendaSession(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel> =
        SingleMap(
            SingleMap(apiService.fetchSurveyAnswers(body)) {
                // The safe calls keep null as null: a response without data, or data without
                // users, passes through with that part still null.
                it.copy(
                    data = it.data?.copy(users = it.data.users?.filterUsersByTags(body.filterTags))
                )
            },
            DataModelMapper::asDomain
        )

    /**
     * Same pipeline as loadAttendeesFromAgendaSession, except that the page comes from
     * apiService.submitEventFeedback.
     */
    override fun loadAttendeesFromEvent(body: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel> =
        SingleMap(
            SingleMap(apiService.submitEventFeedback(body)) {
                it.copy(
                    data = it.data?.copy(users = it.data.users?.filterUsersByTags(body.filterTags))
                )
            },
            DataModelMapper::asDomain
        )

    /**
     * Every emission of the event's stored attendees goes through three maps in order. With a null
     * filter, every user passes both filters. With a filter set, users whose profileTags is null
     * or empty are dropped first, and filterUsersByTags then checks the rest.
     */
    override fun getUsersByTag(body: ObserveAttendeesFromEventDomainBody): Observable<List<PersonListItem>> =
        ObservableMap(
            ObservableMap(
                ObservableMap(localSource.getAttendeesByEvent(body.eventId)) { users: List<UserDomainModel> ->
                    users.filter { !it.profileTags.isNullOrEmpty() || body.filterTags.isEmpty() }
                }
            ) { users: List<UserDomainModel> ->
                users.filterUsersByTags(body.filterTags)
            },
            DataModelMapper::asDomain
        )

    /**
     * Same pipeline as the other load methods, except that the page comes from
     * apiService.fetchFeedbackForm.
     */
    override fun loadAttendeesFromComponent(body: LoadAttendeesFromComponentDomainBody): Single<PagedUsersDomainModel> =
        SingleMap(
            SingleMap(apiService.fetchFeedbackForm(body)) {
                it.copy(
                    data = it.data?.copy(users = it.data.users?.filterUsersByTags(body.filterTags))
                )
            },
            DataModelMapper::asDomain
        )

    /**
     * Same three-map pipeline as getUsersByTag, but the stored attendees are looked up by
     * componentId.
     */
    override fun getUsersByAgenda(body: ObserveAttendeesFromComponentDomainBody): Observable<List<PersonListItem>> =
        ObservableMap(
            ObservableMap(
                ObservableMap(localSource.getAttendeesByComponent(body.componentId)) { users: List<UserDomainModel> ->
                    users.filter { !it.profileTags.isNullOrEmpty() || body.filterTags.isEmpty() }
                }
            ) { users: List<UserDomainModel> ->
                users.filterUsersByTags(body.filterTags)
            },
            DataModelMapper::asDomain
        )

    /**
     * Same three-map pipeline as getUsersByTag, but the stored attendees are looked up by
     * sessionId.
     */
    override fun getUsersByEvent(body: ObserveAttendeesFromAgendaSessionDomainBody): Observable<List<PersonListItem>> =
        ObservableMap(
            ObservableMap(
                ObservableMap(localSource.getAttendeesBySession(body.sessionId)) { users: List<UserDomainModel> ->
                    users.filter { !it.profileTags.isNullOrEmpty() || body.filterTags.isEmpty() }
                }
            ) { users: List<UserDomainModel> ->
                users.filterUsersByTags(body.filterTags)
            },
            DataModelMapper::asDomain
        )

    // Keeps the users having at least one of the given tags and puts those tags first in each user's list.
    fun List<UserDomainModel>.filterUsersByTags(tagIds: List<Int>): List<UserDomainModel> {
        // This runs in two passes. The first drops users without a matching tag. The second swaps
        // each kept user's tag list for a reordered copy, and because it never returns null, its
        // mapNotNull keeps every user.
        return mapNotNull { user ->
            val tags by user::profileTags

            // If profileTags is null, the safe call yields null, null == true is false, and the
            // user is dropped.
            if (tags?.any { it.id in tagIds } == true) user else null
        }.mapNotNull { user ->
            val tags by user::profileTags

            // sortedWith is stable, so matching tags move ahead while each group keeps its order.
            // With tagIds [3] and tag ids [1, 3, 2], the result is [3, 1, 2].
            user.copy(
                profileTags = tags?.sortedWith(ProfileTagComparator(tagIds))
            )
        }
    }

    /** [filterUsersByTags] for a list of attendees, as the merged Java functions call it. */
    fun filterAttendees(attendees: List<UserDomainModel>, tagIds: List<Int>): List<UserDomainModel> =
        attendees.filterUsersByTags(tagIds)

    /**
     * Sorts profile tags on a single key, namely whether their id is in tagIds; tags with the same
     * key compare as equal.
     */
    private class ProfileTagComparator(
        private val tagIds: List<Int>
    ) : Comparator<ProfileTagDomainModel> {

        override fun compare(first: ProfileTagDomainModel, second: ProfileTagDomainModel): Int {
            // Negating contains makes a matching tag the smaller key, because false sorts before
            // true. A matching first against a non-matching second gives -1; two tags on the same
            // side give 0.
            return (tagIds.contains(first.id).not()).compareTo(tagIds.contains(second.id).not())
        }
    }

    /** Without a tag filter (null) every user is kept. */
    @JvmName("filterUsersByOptionalTags")
    fun List<UserDomainModel>.filterUsersByTags(tagIds: List<Int>?): List<UserDomainModel> =
        if (tagIds == null) this else filterUsersByTags(tagIds)

    /** The signed-in user's id (null when nobody is signed in). */
    fun getUserId(): String? = eventColorsProvider.getLoggedInUser()
}

/** A page load carries no tag filter: the whole page is kept. */
private val LoadAttendeesFromAgendaSessionDomainBody.filterTags: List<Int>?
    get() = null

/**
 * Event page loads carry no filter either, so loadAttendeesFromEvent maps every fetched user.
 */
private val LoadAttendeesFromEventDomainBody.filterTags: List<Int>?
    get() = null

/**
 * Component page loads carry no filter, so loadAttendeesFromComponent keeps the whole page.
 */
private val LoadAttendeesFromComponentDomainBody.filterTags: List<Int>?
    get() = null

/** The tag ids the stored attendees are filtered by; null filters nothing. */
private val ObserveAttendeesFromEventDomainBody.filterTags: List<Int>?
    get() = userTagIdsToFilter

/**
 * The component observe body supplies its userTagIdsToFilter to getUsersByAgenda.
 */
private val ObserveAttendeesFromComponentDomainBody.filterTags: List<Int>?
    get() = userTagIdsToFilter

/**
 * The session observe body supplies its userTagIdsToFilter to getUsersByEvent.
 */
private val ObserveAttendeesFromAgendaSessionDomainBody.filterTags: List<Int>?
    get() = userTagIdsToFilter

/** No tag filter counts as an empty one. */
private fun List<Int>?.isEmpty(): Boolean = this == null || this.isEmpty()
