/*
 * Shows an exhibitor's attachments through a ListAdapter, so each list passed to submitList is
 * diffed against the current one off the main thread and only changed rows are rebound. Each row
 * shows the title, falling back to the name. A row tap goes to onAttachmentClick and a tap on the
 * download button, tinted in the event's primary color, goes to onAttachmentDownloadClick.
 */
package com.quaderel.app.ui.event.bravano.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/** An exhibitor's files: a tap opens one, the download button saves it. */
class ExhibitorAttachmentsAdapter(
    private val eventColors: EventColorsDomainModel,
    private val listener: Listener
) : ListAdapter<AttachmentDomainModel, ExhibitorAttachmentsAdapter.AttachmentViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        fun onAttachmentClick(model: AttachmentDomainModel)
        fun onAttachmentDownloadClick(model: AttachmentDomainModel)
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_exhibitor_attachment, parent, false)
    )

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = getItem(position)
        /**
         * A non-null title wins; an attachment with title null and name "a.pdf" shows "a.pdf".
         */
        holder.itemView.findViewById<TextView>(R.id.item_exhibitor_attachment_name_text_view).text =
            attachment.title ?: attachment.name
        /**
         * Both listeners capture the attachment bound now and are replaced on each bind, so a
         * recycled row never reports a previous item.
         */
        holder.itemView.setOnClickListener { listener.onAttachmentClick(attachment) }
        holder.itemView.findViewById<ImageButton>(R.id.item_exhibitor_attachment_download_button).run {
            imageTintList = ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
            setOnClickListener { listener.onAttachmentDownloadClick(attachment) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentDomainModel>() {
            // Rows are matched by id, so an attachment whose title changes keeps its row and is
            // only rebound.
            override fun areItemsTheSame(oldItem: AttachmentDomainModel, newItem: AttachmentDomainModel) =
                oldItem.id == newItem.id

            // Uses equals; when it reports a difference, the matched row is rebound.
            override fun areContentsTheSame(oldItem: AttachmentDomainModel, newItem: AttachmentDomainModel) =
                oldItem == newItem
        }
    }
}
