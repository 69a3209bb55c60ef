package attachments

import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel

/**
 * The attachment list of an agenda session. A tapped row goes to [HostCallbacks] through
 * BoundClickListener case 1: previewed, or downloaded when it is stored locally and not an image.
 */
class SessionAttachmentsAdapter {

    interface HostCallbacks {
        fun onAttachmentPreview(attachment: AgendaSessionAttachmentDomainModel)
        fun onAttachmentDownload(attachment: AgendaSessionAttachmentDomainModel)
    }
}
