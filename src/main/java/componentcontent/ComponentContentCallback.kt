package componentcontent

import com.quaderel.domain.component.model.ComponentDomainModel
import common.Optional
import io.reactivex.functions.Consumer

/**
 * Publishes each stored state of the followed component on the view model (kind 2).
 */
class ComponentContentCallback(
    private val owner: ComponentContentViewModel,
    private val kind: Int
) : Consumer<Optional<ComponentDomainModel>> {

    override fun accept(component: Optional<ComponentDomainModel>) {
        owner.component.postValue(component.value)
    }
}
