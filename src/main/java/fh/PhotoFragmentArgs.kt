package fh

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the photo viewer: the photo booth component (as its event and component ids) and
 * the id of the photo to show. Both are required.
 */
data class PhotoFragmentArgs(
    val api: ComponentIds,
    val photoId: Int
) : NavArgs {

    /** The event and the photo booth component that the photo belongs to. */
    data class ComponentIds(val eventId: Int, val componentId: Int)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoFragmentArgs {
            bundle.classLoader = PhotoFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            if (!bundle.containsKey("photo_id")) {
                throw IllegalArgumentException("Required argument \"photo_id\" is missing and does not have an android:defaultValue")
            }
            return PhotoFragmentArgs(ComponentIds(component.eventId, component.id), bundle.getInt("photo_id"))
        }
    }
}
