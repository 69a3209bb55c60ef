/*
 * Rebuilds the category screen's arguments from a navigation Bundle. All three values are
 * required. component and audio_visuals_category_name must also be non-null. A missing or null
 * required value throws IllegalArgumentException, so a bad bundle fails here rather than later in
 * the screen. The bundle keys differ from the property names they fill.
 */
package app.jalvetec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class JalveTecCategoryFragmentArgs(
    val component: ComponentDomainModel,
    val jalveTecCategoryId: Int, // audio visual category id
    val jalveTecCategoryName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalveTecCategoryFragmentArgs {
            // The class loader must be set before get() so that a Parcelable or Serializable
            // component can be unmarshalled with this app's classes.
            bundle.classLoader = JalveTecCategoryFragmentArgs::class.java.classLoader
            val __component : ComponentDomainModel?
            if (bundle.containsKey("component")) {
                // This is a check on the type, not on the stored value. If ComponentDomainModel
                // implemented neither interface, every call would throw
                // UnsupportedOperationException even with the key present.
                if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                    __component = bundle.get("component") as ComponentDomainModel?
                } else {
                    throw UnsupportedOperationException(ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("audio_visuals_category_id")) {
                throw IllegalArgumentException("Required argument \"audio_visuals_category_id\" is missing and does not have an android:defaultValue")
            }
            // Presence is checked above, so 0 here means a stored 0 or a value that is not an int.
            val __jalveTecCategoryId = bundle.getInt("audio_visuals_category_id")
            if (!bundle.containsKey("audio_visuals_category_name")) {
                throw IllegalArgumentException("Required argument \"audio_visuals_category_name\" is missing and does not have an android:defaultValue")
            }
            // The key may be present yet map to null, and that case is rejected here.
            val __jalveTecCategoryName = bundle.getString("audio_visuals_category_name")
                    ?: throw IllegalArgumentException("Argument \"audio_visuals_category_name\" is marked as non-null but was passed a null value.")
            return JalveTecCategoryFragmentArgs(__component, __jalveTecCategoryId, __jalveTecCategoryName)
        }
    }
}
