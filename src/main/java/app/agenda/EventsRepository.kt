package app.agenda

import io.reactivex.Single
import io.reactivex.Observable
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import common.Optional
import app.components.ComponentIdDomainBody
import domain.event.DeleteEventsDomainBody
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import domain.event.InsertEventWithComponentsDomainBody
import domain.event.LoadEventDomainBody
import usertags.LoadEventUserTagsDomainBody
import usertags.ObserveUserTagsDomainBody

interface EventsRepository {

    fun getAllEvents(): Single<List<EventDomainModel>>

    fun observeEvents(): Observable<List<EventDomainModel>>

    /** The user's events, as stored; emits again whenever they change (the my-events search). */
    fun getMyEvents(): Observable<List<EventDomainModel>> = observeEvents()

    fun getEventIds(): Single<List<Int>>

    fun getFavouriteEventIds(): Single<List<Int>>

    fun getEventDetails(eventBody: LoadEventDomainBody): Single<EventWithComponentsDomainModel>

    fun observeEventSummary(eventId: EventIdDomainBody): Single<Optional<EventWithComponentsDomainModel>>

    fun observeEvent(eventIdBody: EventIdDomainBody): Observable<EventWithComponentsDomainModel>

    fun saveEvent(insertEventBody: InsertEventWithComponentsDomainBody)

    fun getComponent(componentId: ComponentIdDomainBody): Single<Optional<ComponentDomainModel>>

    fun observeProfileTags(loadEventUserTagsDomainBody: LoadEventUserTagsDomainBody): Single<List<ProfileTagDomainModel>>

    fun observeProfileTagsByUser(componentIdBody: ObserveUserTagsDomainBody): Observable<List<ProfileTagDomainModel>>

    fun getComponents(componentBody: EventIdDomainBody): Single<List<ComponentDomainModel>>

    fun getComponentsByType(componentBody: EventIdDomainBody): Single<List<ComponentDomainModel>>

    fun removeEvent(eventId: DeleteEventsDomainBody)

    fun getComponentsById(userId: Int): Single<List<ComponentDomainModel>>

    fun isComponentAvailable(componentBody: EventIdDomainBody): Single<Boolean>

    fun getComponentsByEvent(eventBody: EventIdDomainBody): Single<List<ComponentDomainModel>>

    fun hasAccess(eventBody: EventIdDomainBody): Single<Boolean>

    fun getEventById(eventId: Int): Single<Optional<EventDomainModel>>

    /** Leaves the event on the server; the events it reports left are no longer stored. */
    fun leaveEvent(eventBody: EventIdDomainBody): Single<List<com.quaderel.data.rest.model.event.LeaveEventResponse>>

    /** The stored component with this id as one-item stream; an empty Optional when it is not stored. */
    fun observe(componentId: ComponentIdDomainBody): Observable<Optional<ComponentDomainModel>> =
        getComponent(componentId).toObservable()

    /**
     * The stored event of [eventIdBody] with its components, once, delivered on an io thread: the
     * pre-load worker blocks in what follows on further Room queries, which would starve Room's own
     * query threads if it ran on them.
     */
    fun getEvent(eventIdBody: EventIdDomainBody): Single<EventWithComponentsDomainModel> =
        observeEvent(eventIdBody).firstOrError().observeOn(io.reactivex.schedulers.Schedulers.io())

    /** Fetches the event ids and stores them (getEventIds), under the name the merged handlers call. */
    fun prefetchEvents(): Single<List<Int>> = getEventIds()

    /** The resource components among [components]: those whose resources the event offers. */
    fun getResources(components: List<ComponentDomainModel>): Single<List<ComponentDomainModel>> =
        Single.just(components.filter { it.componentName == RESOURCES_COMPONENT })

    companion object {
        /** The component name of an event's resources. */
        const val RESOURCES_COMPONENT = "WwwResourcesComponent"
    }

    /** The stored events (the sign-in steps' name for [getAllEvents]). */
    fun loadEvents(): Single<List<EventDomainModel>> = getAllEvents()
}
