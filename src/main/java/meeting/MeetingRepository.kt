package meeting

import app.event.usecase.GetEventsUseCase
import com.quaderel.domain.event.model.EventDomainModel
import common.Optional
import io.reactivex.Single
import pelravan.data.PelraVanRepositoryImpl

/**
 * Handles a business-matching meeting that changed (app.mapping2.SwitchFunction kind 13, under the
 * name meetings.BusinessMatchingMeetingHandler there): it reads the event the user is inside through
 * [pelraVanRepository], and when there is one, [meetingStore] keeps the meeting in place of the
 * stored one (ActionDispatcher kind 7).
 */
class MeetingRepository(
    getEventsUseCase: GetEventsUseCase,
    @JvmField val meetingStore: PelraVanRepositoryImpl
) {

    @JvmField
    val pelraVanRepository: CurrentEventLoader = CurrentEventLoader { getEventsUseCase.getEvents() }

    /** The event the user is inside, empty when there is none. */
    fun interface CurrentEventLoader {
        fun loadMeetings(): Single<Optional<EventDomainModel>>
    }
}
