/*
 * Rebuilds the category screen's arguments from the Bundle that ResourceCategoryDirection fills,
 * reading the same keys it writes.
 */
package resources

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the resources category screen, as ResourceCategoryDirection puts them.
 */
data class ResourcesCategoryFragmentArgs(
    val component: ComponentDomainModel,
    @JvmField val categoryId: Int,
    val categoryName: String?,
    val isDeepLink: Boolean,
    val resourcePath: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResourcesCategoryFragmentArgs {
            // Setting the class loader before getSerializable lets the component's class be
            // resolved when the bundle is read.
            bundle.classLoader = ResourcesCategoryFragmentArgs::class.java.classLoader
            // Only the component is required, and a missing one throws. A missing category_id
            // reads as 0, a missing is_deep_link as false, and the two strings as null.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing")
            return ResourcesCategoryFragmentArgs(
                component,
                bundle.getInt("category_id"),
                bundle.getString("category_name"),
                bundle.getBoolean("is_deep_link"),
                bundle.getString("resource_path")
            )
        }
    }
}
