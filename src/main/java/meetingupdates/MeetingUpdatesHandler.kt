package meetingupdates

import app.event.usecase.GetEventsUseCase
import com.quaderel.domain.event.model.EventDomainModel
import common.Optional
import io.reactivex.Single

/**
 * Takes the business-matching meeting updates and pairs each list with the event the user is
 * inside (DispatchingFunctions kind 11, eventinfo.EventInfoMapper kind 7). [eventRepository] reads
 * that event through [GetEventsUseCase] on every call.
 */
class MeetingUpdatesHandler(getEventsUseCase: GetEventsUseCase) {

    @JvmField
    val eventRepository: CurrentEventSource = CurrentEventSource { getEventsUseCase.getEvents() }

    /** The current event, empty when the user is inside none. */
    fun interface CurrentEventSource {
        fun getCurrentEvent(): Single<Optional<EventDomainModel>>
    }
}
