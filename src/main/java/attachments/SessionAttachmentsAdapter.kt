/*
 * Shows each attachment's name in a row inflated from item_session_attachment. Assigning a new
 * attachments list redraws every row, and each bind gives the row a click listener holding that
 * row's attachment and the host callbacks.
 */
package attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BoundClickListener
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import com.quaderel.sephora.R

/**
 * The attachment list of an agenda session. A tapped row goes to [HostCallbacks] through
 * BoundClickListener case 1: previewed, or downloaded when it is stored locally and not an image.
 */
class SessionAttachmentsAdapter(
    private val hostCallbacks: HostCallbacks
) : RecyclerView.Adapter<SessionAttachmentsAdapter.AttachmentViewHolder>() {

    interface HostCallbacks {
        fun onAttachmentPreview(attachment: AgendaSessionAttachmentDomainModel)
        fun onAttachmentDownload(attachment: AgendaSessionAttachmentDomainModel)
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var attachments: List<AgendaSessionAttachmentDomainModel> = emptyList()
        set(value) {
            field = value
            /**
             * Every assignment rebinds all rows, even when the new list equals the old one, since
             * nothing is compared.
             */
            notifyDataSetChanged()
        }

    override fun getItemCount() = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_session_attachment, parent, false)
    )

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.itemView.findViewById<TextView>(R.id.item_session_attachment_name_text_view).text = attachment.name
        // A new listener is set on each bind, so a recycled row reports the attachment it shows
        // now, not an earlier one.
        holder.itemView.setOnClickListener(BoundClickListener(attachment, hostCallbacks, 1))
    }
}
