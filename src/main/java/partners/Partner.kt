package partners

import com.quaderel.domain.attachment.AttachmentDomainModel

/** A partner of an event as the component loading preloads it: its image, when it has one. */
class Partner(
    @JvmField val attachment: AttachmentDomainModel?
) {
    /**
     * A stored partner as the merged Java partner mapper hands it on; the preload keeps its logo
     * only.
     */
    constructor(
        id: Int, componentId: Int, order: Int, name: String, description: String?, email: String?,
        isFeatured: Boolean, phone: String?, website: String?, address: String?, isVisible: Boolean,
        facebookUrl: String?, twitterUrl: String?, linkedinUrl: String?, instagramUrl: String?,
        youtubeUrl: String?, xingUrl: String?, logo: AttachmentDomainModel?
    ) : this(logo)
}
