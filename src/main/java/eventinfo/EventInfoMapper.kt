package eventinfo

import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker
import common.Optional
import domain.event.EventIdDomainBody
import io.reactivex.functions.Function
import meetingupdates.MeetingUpdatesHandler

/**
 * Two steps of the merged callers, picked by [kind]. Kind 7 (DispatchingFunctions, for a
 * [MeetingUpdatesHandler]) pairs one list of meeting updates ([argument]) with the current event
 * (null when the user is inside none) on every emission. Kind 0 (DispatchingMapper's
 * component-loading chain of a [LoadRemainingEventComponentsWorker]) loads the stored resources of
 * the event ([argument], its id) whose images the chain's next step caches.
 */
class EventInfoMapper(
    private val receiver: Any,
    private val argument: Any,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(input: Any): Any = when (kind) {
        0 -> (receiver as LoadRemainingEventComponentsWorker).getResourcesFromEventUseCase.let { useCase ->
            useCase.schedule(useCase.resources(argument as EventIdDomainBody))
        }
        else -> Pair(argument as List<*>, (input as Optional<*>).value)
    }
}
