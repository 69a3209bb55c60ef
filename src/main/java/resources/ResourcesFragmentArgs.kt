/*
 * Packs and unpacks the resources screen's arguments: toBundle writes component and url, and
 * fromBundle reads the same two keys back.
 */
package resources

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the resources screen: its component and the deep link it was opened with, if any.
 */
data class ResourcesFragmentArgs(
    val component: ComponentDomainModel,
    val url: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("component", component)
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResourcesFragmentArgs {
            bundle.classLoader = ResourcesFragmentArgs::class.java.classLoader
            // A missing component throws IllegalArgumentException, while a missing url comes back
            // null, which matches its default.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null.")
            return ResourcesFragmentArgs(component, bundle.getString("url"))
        }
    }
}
