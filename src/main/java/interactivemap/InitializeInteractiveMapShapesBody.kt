package interactivemap

import android.util.DisplayMetrics
import com.quaderel.domain.attachment.AttachmentDomainModel
import iq.InteractiveMapLocation

/**
 * Inputs for building map shapes; the background image and the location to preselect are both
 * optional.
 */
data class InitializeInteractiveMapShapesBody(
    val locations: List<InteractiveMapLocation>,
    val backgroundImage: AttachmentDomainModel?,
    val viewPortWidth: Int,
    val viewPortHeight: Int,
    val locationIdToSelect: Int?,
    val displayMetrics: DisplayMetrics
)
