package component

import androidx.lifecycle.ViewModel
import app.event.usecase.ObserveEventsUseCase
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The view model of a component's screen: the component it shows (set when the screen opens) and
 * the use case that re-reads that component's event.
 */
class ComponentViewModel(
    @JvmField val observeEventsUseCase: ObserveEventsUseCase
) : ViewModel() {

    @JvmField
    var _component: ComponentDomainModel? = null
}
