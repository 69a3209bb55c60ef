package componentcontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Follows one component of the current event as it is stored, for a screen that shows the
 * component's content; [component] is null once the component is no longer stored.
 */
class ComponentContentViewModel(
    @JvmField val observeUseCase: ObserveComponentUseCase
) : ViewModel() {

    val component = MutableLiveData<ComponentDomainModel?>()
}
