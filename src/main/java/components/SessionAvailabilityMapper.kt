package components

import com.quaderel.app.ui.event.agenda.generalschedule.ComponentMapperHost
import com.quaderel.domain.component.model.ComponentDomainModel
import common.Optional
import io.reactivex.functions.Function

/**
 * Hands a reloaded agenda component to the general schedule [host] as its selected component; an
 * id with no stored component changes nothing. The value goes on unchanged.
 */
class SessionAvailabilityMapper(private val host: ComponentMapperHost) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        @Suppress("UNCHECKED_CAST")
        (value as Optional<ComponentDomainModel>).value?.let { host.selectedComponent.postValue(it) }
        return value
    }
}
