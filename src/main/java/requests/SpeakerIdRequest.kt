package requests

/**
 * The speaker whose profile is fetched.
 */
data class SpeakerIdRequest(val speakerId: String)
