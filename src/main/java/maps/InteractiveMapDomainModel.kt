package maps

import com.quaderel.domain.attachment.AttachmentDomainModel
import iq.InteractiveMapLocation

/**
 * One map (a floor or hall) of an interactive map component: its name in the map picker, its
 * place in the picker (order), an optional background image and its locations.
 */
data class InteractiveMapDomainModel(
    val id: Int,
    val componentId: Int,
    val name: String,
    val order: Int,
    val image: AttachmentDomainModel?,
    val locations: List<InteractiveMapLocation>
)
