/*
 * Navigation action to the resource details web view. It passes the component, the scanned flag
 * and the whole resource as Bundle entries.
 */
package resources

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.sephora.R

/**
 * Opens an HTML resource in the resource details web view.
 */
class ResourceHtmlDirection(
    val component: ComponentDomainModel,
    val scanned: Boolean,
    val domainModel: ResourceDomainModel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_resourcesFragment_to_resourceDetailsWebViewFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("component", component)
        putBoolean("scanned", scanned)
        // The resource is stored whole as a Serializable under domain_model, the key the receiving
        // screen has to read.
        putSerializable("domain_model", domainModel)
    }
}
