package mappers

import app.syveno.GetPelraVanMeetingSemiRideSuggestionDomainBody
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel
import com.quaderel.domain.event.model.EventDomainModel
import common.Optional
import io.reactivex.Single
import io.reactivex.functions.Function
import pelravan.PelraVanDayWithTimeslotsDomainModel

/**
 * The step of the semi meeting screen's load that turns the current event into the time slots
 * suggested for a meeting with [toUserId]. [kind] is the step's number in the merged callers; the
 * semi meeting screen passes 2.
 */
class EventInfoMapper(
    private val viewModel: PelraVanSemiMeetingViewModel,
    private val toUserId: String,
    @Suppress("unused") private val kind: Int
) : Function<Optional<EventDomainModel>, Single<List<PelraVanDayWithTimeslotsDomainModel>>> {

    override fun apply(currentEvent: Optional<EventDomainModel>): Single<List<PelraVanDayWithTimeslotsDomainModel>> =
        viewModel._getPelraVanSemiRideMeetingSuggestionsUseCase.execute(
            GetPelraVanMeetingSemiRideSuggestionDomainBody(
                viewModel._component.eventId,
                viewModel._component.id,
                toUserId,
                currentEvent.value!!
            )
        )
}
