package items

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.jalvetec.model.AudioVisualType

/**
 * One entry of an audio-visual (JalveTec) category: an uploaded FILE, with its attachment, or a
 * URL.
 */
data class AudioVisualItem(
    val title: String,
    val type: AudioVisualType,
    val attachment: AttachmentDomainModel?,
    /** The link of a URL entry. */
    val url: String? = null,
)
