/*
 * Events repository that combines ApiService calls with Room DAOs for events, components and
 * profile tags, and returns RxJava Singles and Observables of domain models. Fetching methods such
 * as getEventDetails, observeProfileTags, isComponentAvailable and hasAccess call the API, store
 * the response through a DAO, and then map it. Reading methods map DAO results with
 * DataModelMapper. saveEvent and removeEvent write to the DAO directly, and getEventIds and
 * leaveEvent update stored data after a successful API call.
 */
package repository

import app.mapper.ApiService
import attachment.AttachmentEntity
import io.reactivex.Single
import io.reactivex.Observable
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import common.Optional
import app.components.ComponentIdDomainBody
import feed.dao.ChannelDao
import feed.dao.CommentDao
import feed.dao.ThreadDao
import app.agenda.EventsRepository
import eventdb.ComponentEntity
import eventdb.ComponentIconEntity
import eventdb.EventTimeEntity
import domain.event.DeleteEventsDomainBody
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import domain.event.InsertEventWithComponentsDomainBody
import domain.event.LoadEventDomainBody
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.observable.ObservableMap
import profile.ProfileTagDaoImpl
import io.reactivex.internal.operators.single.SingleDoAfterSuccess
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import usertags.LoadEventUserTagsDomainBody
import usertags.ObserveUserTagsDomainBody
import util.IdUtils
import days.DaysDomainBody

class EventRepositoryImpl(
  @JvmField val database: RoomDB,
  private val eventDao: CommentDao,
  private val componentDao: ChannelDao,
  private val profileTagDao: ProfileTagDaoImpl,
  private val scheduleItemDao: ThreadDao,
  private val userApi: ApiService,
) : EventsRepository {
  /**
   * Loads the stored events once and maps them; getEventById filters this list.
   */
  override fun getAllEvents(): Single<List<EventDomainModel>> {
    return eventDao.observeComments()
      .map(DataModelMapper::mapEventsToDomain)
  }

  override fun observeEvents(): Observable<List<EventDomainModel>> {
    return eventDao.observeEvents()
      .map(DataModelMapper::mapEventsToDomain)
  }

  override fun getEventIds(): Single<List<Int>> {
    // The fetched categories are written through updateFavourites before only their ids are
    // returned; if the fetch fails, nothing is stored.
    return userApi.fetchAllCategories()
      .doOnSuccess { categories -> eventDao.updateFavourites(categories) }
      .map { favourites -> favourites.map { it.id } }
  }

  override fun getFavouriteEventIds(): Single<List<Int>> {
    return eventDao.observeCommentIds()
  }

  override fun getEventDetails(eventBody: LoadEventDomainBody): Single<EventWithComponentsDomainModel> {
    // the event and its components are fetched together and stored before being mapped
    val eventWithComponents = Single.zip(
      userApi.fetchSpeakerInfo(eventBody.eventId),
      userApi.fetchVenueRooms(eventBody.eventId),
    ) { event, components -> event to components }
    // The pair is stored under the requested eventId, not an id read from the response. Storing
    // runs before mapping, so a DAO error fails the Single.
    val savedEvent = SingleDoOnSuccess(eventWithComponents) { (event, components) ->
      eventDao.insertEventDetails(eventBody.eventId, event, components)
    }
    // mapEventDetailsToDomain receives the event-and-components pair.
    return SingleMap(savedEvent, DataModelMapper::mapEventDetailsToDomain)
  }

  override fun observeEventSummary(eventId: EventIdDomainBody): Single<Optional<EventWithComponentsDomainModel>> {
    return SingleMap(eventDao.observeChannelsByComment(eventId.eventId)) {
      Optional(DataModelMapper.mapEventWithComponentsToDomain(it))
    }
  }

  override fun observeEvent(eventIdBody: EventIdDomainBody): Observable<EventWithComponentsDomainModel> {
    // Each emission from the DAO is mapped to a domain model.
    return ObservableMap(eventDao.observeThreads(eventIdBody.eventId), DataModelMapper::mapEventWithComponentsToDomain)
  }

  override fun saveEvent(insertEventBody: InsertEventWithComponentsDomainBody) {
    val event = insertEventBody.event
    // Logo and cover become attachment entities only when present. A missing url becomes "", a
    // missing height or width becomes 0, and size defaults to 0 and is widened to Double, so a
    // size of 2048 becomes 2048.0.
    val logo = event.logo?.let {
      AttachmentEntity(it.id, it.url ?: "", it.thumbnailUrl, null, it.mimeType, it.height ?: 0, it.width ?: 0, (it.size ?: 0L).toDouble())
    }
    val cover = event.cover?.let {
      AttachmentEntity(it.id, it.url ?: "", it.thumbnailUrl, null, it.mimeType, it.height ?: 0, it.width ?: 0, (it.size ?: 0L).toDouble())
    }

    val colors = event.colors

    // The arguments are positional, so their order must match the EventTimeEntity constructor
    // exactly; the colours are flattened from event.colors into separate columns.
    val eventModel = EventTimeEntity(
      event.id, event.name, event.shortName, event.description, event.location, event.isLocationVisible,
      event.startDate, event.endDate, event.timeZone, event.locale, event.isPrivate, event.isPublished, logo, cover,
      event.latitude, event.longitude, event.address, event.city, event.website, event.email, event.phone,
      event.facebook, event.twitter, event.linkedIn, colors.primaryColor, colors.secondaryColor, colors.accentColor,
      colors.backgroundColor, colors.textColor, event.date, event.instagram, event.youtube, event.accessType,
      event.isAccessCodeRequired, event.attendeeType
    )

    // Each component's icon is copied into a ComponentIconEntity from its uuid and url.
    val componentInserts = insertEventBody.components.map {
      val icon = it.icon
      ComponentEntity(
        it.id, it.eventId, it.label, it.componentName, it.order, it.isDefault, it.isVisibleInApp, it.uuid,
        ComponentIconEntity(icon.uuid, icon.url), it.additionalInfoJson
      )
    }

    // The event and all its components go to the DAO in a single call wrapped by database.runInTransaction.
    database.runInTransaction { eventDao.insertEventWithComponents(eventModel, componentInserts) }
  }

  override fun getComponent(componentId: ComponentIdDomainBody): Single<Optional<ComponentDomainModel>> {
    return SingleMap(componentDao.observeChannels(componentId.componentId)) {
      Optional(DataModelMapper.mapComponentToDomain(it))
    }
  }

  override fun observeProfileTags(loadEventUserTagsDomainBody: LoadEventUserTagsDomainBody): Single<List<ProfileTagDomainModel>> {
    val tags = userApi.fetchDirectory(loadEventUserTagsDomainBody)
    // the fetched tags are stored once the mapped result has been delivered
    val savedTags = SingleDoAfterSuccess(tags) { profileTagDao.replaceTags(loadEventUserTagsDomainBody.eventId, it) }
    // replaceTags runs only after success has been delivered, so an error from it cannot turn the
    // result into a failure.
    return SingleMap(savedTags) { DataModelMapper.mapProfileTags(it) }
  }

  override fun observeProfileTagsByUser(componentIdBody: ObserveUserTagsDomainBody): Observable<List<ProfileTagDomainModel>> {
    // The event's tags are re-mapped on each DAO emission.
    return ObservableMap(profileTagDao.observeTags(componentIdBody.eventId)) { DataModelMapper.mapProfileTags(it) }
  }

  override fun getComponents(componentBody: EventIdDomainBody): Single<List<ComponentDomainModel>> {
    return SingleMap(componentDao.getChannels(componentBody.eventId), DataModelMapper::mapComponentsToDomain)
  }

  override fun getComponentsByType(componentBody: EventIdDomainBody): Single<List<ComponentDomainModel>> {
    // The mapping is the same as in getComponents; only the DAO query differs.
    return SingleMap(componentDao.getFlowByType(componentBody.eventId), DataModelMapper::mapComponentsToDomain)
  }

  override fun removeEvent(eventId: DeleteEventsDomainBody) {
    // Each id is deleted in its own DAO call, so an empty idsToDelete deletes nothing.
    eventId.idsToDelete.forEach { eventDao.deleteCommentById(it) }
  }

  override fun getComponentsById(userId: Int): Single<List<ComponentDomainModel>> {
    return componentDao.getChannelsFlowByUser(userId)
      .map(DataModelMapper::mapComponentsToDomain)
  }

  override fun isComponentAvailable(componentBody: EventIdDomainBody): Single<Boolean> {
    val tags = userApi.fetchTagList(DaysDomainBody(componentBody.eventId))
    val savedTags = SingleDoOnSuccess(tags) { componentDao.updateAvailability(componentBody.eventId, it) }
    // The fetched list is stored as the event's availability. The answer is true when at least one
    // tag came back, so an empty list is still stored and gives false.
    return SingleMap(savedTags) { it.isNotEmpty() }
  }

  override fun getComponentsByEvent(eventBody: EventIdDomainBody): Single<List<ComponentDomainModel>> {
    return SingleMap(componentDao.getChannelsByEvent(eventBody.eventId), DataModelMapper::mapComponentsToDomain)
  }

  override fun hasAccess(
    eventBody: EventIdDomainBody,
  ): Single<Boolean> {
    // IdUtils.toIdList turns the single event id into the list the API takes; any returned tags
    // are inserted, and access is true only when that list is non-empty.
    val tags = userApi.fetchTagsByIds(IdUtils.toIdList(eventBody.eventId))
    val savedTags = SingleDoOnSuccess(tags) { profileTagDao.insertTags(it) }
    return SingleMap(savedTags) { it.isNotEmpty() }
  }

  override fun getEventById(eventId: Int): Single<Optional<EventDomainModel>> {
    // The full stored list is filtered in memory; the Optional holds the first event with this id,
    // or null when none matches.
    return getAllEvents().map { events -> Optional(events.firstOrNull { it.id == eventId }) }
  }

  /** DELETE events/leave; the merged leave step (CallbackDispatcher2 case 26) drops the left events from the stored list. */
  @Suppress("UNCHECKED_CAST")
  override fun leaveEvent(eventBody: EventIdDomainBody): Single<List<com.quaderel.data.rest.model.event.LeaveEventResponse>> =
    userApi.leaveEvents(listOf(eventBody.eventId)).doOnSuccess(app.dispatch2.CallbackDispatcher2(this, 26) as io.reactivex.functions.Consumer<List<com.quaderel.data.rest.model.event.LeaveEventResponse>>)

  /** The stored events, for the merged callbacks that write to them. */
  fun eventDao(): CommentDao = eventDao
}
