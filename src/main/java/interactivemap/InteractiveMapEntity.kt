package interactivemap

import attachment.AttachmentEntity

/**
 * A stored map (floor or hall) of an interactive map component, with its optional image.
 */
data class InteractiveMapEntity(
    @JvmField val id: Int,
    @JvmField val componentId: Int,
    @JvmField val name: String,
    @JvmField val order: Int,
    @JvmField val image: AttachmentEntity?
)
