package mapping

import com.quaderel.domain.component.model.ComponentDomainModel

/** A component by its event's id and its own. */
data class ComponentKey(val eventId: Int, val componentId: Int)

/**
 * Maps a component to the key under which it is selected.
 */
object ComponentMapper {

    @JvmStatic
    fun map(component: ComponentDomainModel): ComponentKey = ComponentKey(component.eventId, component.id)
}
