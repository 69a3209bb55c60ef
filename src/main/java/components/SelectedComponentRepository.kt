package components

import componentbodies.ComponentDomainBody
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * The component selected in each event, by event id, for as long as the app runs.
 */
class SelectedComponentRepository {

    private val selected = ConcurrentHashMap<Int, Int>()

    /** Remembers the body's component as its event's selection; emits true. */
    fun selectComponent(body: ComponentDomainBody): Single<Boolean> = Single.fromCallable {
        selected[body.component.eventId] = body.component.componentId
        true
    }

    /** The component selected in [eventId], or null when none was. */
    fun selectedComponentId(eventId: Int): Int? = selected[eventId]
}
