/*
 * Reservation repository that serves event data from two DAOs and the API service, chaining each
 * step with RxJava operators built directly. getItems maps a DAO stream to domain bundles.
 * checkAccess and isAvailable both load the event's threads before querying sync state. The
 * unavailability methods fetch or submit periods and replace the event's stored day items.
 */
package repository

import access.CheckAccessDomainBody
import app.mapper.ApiService
import io.reactivex.Single
import io.reactivex.Observable
import pelravan.PelraVanBundle
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import feed.dao.ThreadDao
import feed.dao.ThreadSyncDao
import app.agenda.EventColorsProvider
import app.agenda.ReservationRepository
import domain.event.EventIdDomainBody
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class ChatRepositoryImpl(
  private val database: RoomDB,
  @JvmField val userRepository: ApiService,
  private val eventDao: ThreadDao,
  @JvmField val chatDao: ThreadSyncDao,
  @JvmField val scheduler: EventColorsProvider
) : ReservationRepository {

  override fun getItems(eventId: EventIdDomainBody): Observable<List<PelraVanBundle>> {
    // Each emission of the DAO stream is mapped with mapScheduleToDomain.
    return ObservableMap(eventDao.observeThreadFlow(eventId.eventId), DataModelMapper::mapScheduleToDomain)
  }

  override fun checkAccess(eventId: CheckAccessDomainBody): Single<Boolean> {
    val threads = eventDao.observeThreads(eventId.eventId)
    val syncState = SingleFlatMap(threads) { chatDao.getSyncState(eventId.eventId, it) }
    // the sync state is stored before access is reported
    val savedState = SingleDoOnSuccess(syncState) { chatDao.saveSyncState(eventId.eventId, it) }
    // Any error from loading the threads or from reading or saving the sync state fails the
    // Single; otherwise the answer is always true.
    return SingleMap(savedState) { true }
  }

  override fun isAvailable(eventId: EventIdDomainBody): Single<Boolean> {
    val threads = eventDao.observeThreads(eventId.eventId)
    // The loaded threads only have to succeed; their value is ignored, and the answer comes from
    // isSynced.
    return SingleFlatMap(threads) { chatDao.isSynced(eventId.eventId) }
  }

  /** The stored event info; the time zone the server's periods are placed on days in. */
  val storage: storage.StorageRepository get() = scheduler as storage.StorageRepository

  /** Places the server's unavailability periods on the event's stored days. */
  val mapper: unavailabilityrepository.UnavailabilityMapper get() = unavailabilityrepository.UnavailabilityMapper(eventDao)

  /**
   * The submit response goes through a ResultMapperFunction built with this repository, the body
   * and 8; its output is cast to day entities and replaces the event's stored items, and true is
   * returned after that.
   */
  override fun sendUnavailability(body: unavailabilitybody.SendUnavailabilityDomainBody): Single<Boolean> =
    SingleMap(userRepository.submitUnavailability(body), app.mapping3.ResultMapperFunction(this, body, 8))
      .map { entities ->
        @Suppress("UNCHECKED_CAST")
        eventDao.replaceItems(body.eventId, entities as List<eventdb.EventDayEntity>)
        true
      }

  /**
   * The cast is unchecked, so the dispatcher's real type is not verified at compile time.
   */
  @Suppress("UNCHECKED_CAST")
  override fun loadUnavailability(body: EventIdDomainBody): Single<Boolean> =
    SingleFlatMap(eventDao.observeThreads(body.eventId), app.dispatch2.CallbackDispatcher(this, body, 4) as io.reactivex.functions.Function<List<app.day.Day>, Single<Boolean>>)

  /** Replaces the stored unavailabilities of the event's days with the loaded ones (CallbackDispatcher case 4). */
  fun storeUnavailabilities(body: EventIdDomainBody, entities: List<eventdb.EventDayEntity>) {
    eventDao.replaceItems(body.eventId, entities)
  }
}
