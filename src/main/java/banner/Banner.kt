package banner

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * A banner of an event component (from BannerResponse): its image, where it is placed, and the
 * page a tap opens.
 */
data class Banner(
    @JvmField val id: Int,
    @JvmField val eventId: Int,
    @JvmField val componentId: Int,
    @JvmField val targetComponentId: Int,
    @JvmField val title: String?,
    @JvmField val placement: BannerPlacement,
    @JvmField val image: AttachmentDomainModel?,
    @JvmField val order: Int,
    @JvmField val url: String?
)
