package app.event.usecase

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import domain.event.DeleteEventsDomainBody
import domain.event.EventWithComponentsDomainModel
import app.repository3.ApplicationRepository

class DeleteEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository,
    private val _deleteEventsUseCase: DeleteEventUseCase
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * The bookmark lookup must succeed before any delete runs; if it fails, nothing is deleted.
     * The result set is copied to a list first.
     */
    fun deleteEvents(eventIds: List<Int>): Single<Boolean> =
        applySchedulers(
            SingleFlatMap(_restDomainRepository.getBookmarks(eventIds)) { responseSet ->
                _deleteEventsUseCase.deleteEvent(DeleteEventsDomainBody(responseSet.idsToDelete.toList()))
            }
        )

    /** Attends the event and hands it on once the server has taken it. */
    fun attend(event: EventWithComponentsDomainModel): Single<EventWithComponentsDomainModel> =
        deleteEvents(listOf(event.event.id)).map { event }

    /** Deletes the events of a body whose ids are known, as the merged delete step reaches it. */
    @JvmField
    val eventRepository: DeleteEventUseCase = _deleteEventsUseCase

    /** [deleteEvents], under the name the merged Java functions call. */
    fun execute(eventIds: List<Int>): Single<Boolean> = deleteEvents(eventIds)

    /** Attends the events stored on this device, given by their ids as text ([deleteEvents]). */
    fun syncLocalEvents(localEvents: List<String>): Single<Boolean> = deleteEvents(localEvents.map { it.toInt() })
}
