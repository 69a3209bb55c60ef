package eventinfo

import com.quaderel.domain.event.model.EventDomainModel
import common.Optional
import io.reactivex.functions.Function
import meetingupdates.MeetingUpdatesHandler

/**
 * Pairs one list of meeting updates with the current event (null when the user is inside none),
 * the step [MeetingUpdatesHandler] runs on every emission. [kind] is the step's number in the
 * merged callers; DispatchingFunctions passes 7.
 */
class EventInfoMapper(
    @Suppress("unused") private val handler: MeetingUpdatesHandler,
    private val meetingUpdates: List<*>,
    @Suppress("unused") private val kind: Int
) : Function<Optional<EventDomainModel>, Pair<List<*>, EventDomainModel?>> {

    override fun apply(currentEvent: Optional<EventDomainModel>): Pair<List<*>, EventDomainModel?> =
        Pair(meetingUpdates, currentEvent.value)
}
