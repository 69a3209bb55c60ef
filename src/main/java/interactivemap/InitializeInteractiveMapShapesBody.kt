/*
 * Groups the input for building interactive-map shapes: the locations, an optional background
 * image, viewport width and height, a location id to select or null, and display metrics.
 */
package interactivemap

import android.util.DisplayMetrics
import com.quaderel.domain.attachment.AttachmentDomainModel
import iq.InteractiveMapLocation

data class InitializeInteractiveMapShapesBody(
    @JvmField
    val locations: List<InteractiveMapLocation>,
    @JvmField
    val backgroundImage: AttachmentDomainModel?,
    @JvmField
    val viewPortWidth: Int,
    @JvmField
    val viewPortHeight: Int,
    @JvmField
    val locationIdToSelect: Int?,
    @JvmField
    val displayMetrics: DisplayMetrics
)
