package app.maps

import attachment.AttachmentEntity

/** A stored interactive map of an event; attachment is its background image, when it has one. */
class InteractiveMap(
    @JvmField val attachment: AttachmentEntity?
)
