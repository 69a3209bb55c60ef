package items

/**
 * A category of the audio-visual (JalveTec) component.
 */
data class AudioVisualCategoryItem(
    val id: Int,
    val name: String,
)
