package speakersbody

/**
 * The speakers component of an event whose speakers are loaded.
 */
data class LoadSpeakersDomainBody(
    val eventId: Int,
    val componentId: Int,
)
