package eh

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the photo booth, as ActionGlobalPrivaRioFragment stores them: the component
 * (required) and an optional deep link.
 */
data class PrivaRioFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivaRioFragmentArgs {
            bundle.classLoader = PrivaRioFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            return PrivaRioFragmentArgs(component, bundle.getString("deep_link"))
        }
    }
}
