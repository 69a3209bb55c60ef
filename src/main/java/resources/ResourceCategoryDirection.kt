/*
 * Navigation action to the category screen. It carries the component, the category's id and name,
 * the deep-link flag and an optional resource path in a Bundle.
 */
package resources

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.sephora.R

/**
 * Opens one resource category of the resources component.
 */
class ResourceCategoryDirection(
    val component: ComponentDomainModel,
    val category: ResourceCategoryDomainModel,
    val isDeepLink: Boolean,
    val resourcePath: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_resourcesFragment_to_resourcesCategoryFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("component", component)
        // These keys must match what ResourcesCategoryFragmentArgs.fromBundle reads. Only the
        // category's id and name travel, not the whole object.
        putInt("category_id", category.id)
        putString("category_name", category.name)
        putBoolean("is_deep_link", isDeepLink)
        putString("resource_path", resourcePath)
    }
}
