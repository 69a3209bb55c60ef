/*
 * Fills one VIP exhibitor row with the same logo, name, subtitle, video-call button and row click
 * as a plain row. It adds a shaped picture in its own container when the exhibitor has a VIP
 * picture attachment. Each optional element is shown or hidden on every bind, so one view can be
 * reused between exhibitors with and without a VIP picture or a video-call url. The private
 * shapedUrl extension at the end of the file is the single place that decides which url the shaped
 * picture loads.
 */
package app.exhibitor.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.loadImage as loadPicture
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import app.exhibitor.model.ExhibitorDomainModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import views.ViewVisibility

class VipExhibitorViewHolder (view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(
        exhibitorItem: ExhibitorDomainModel,
        colorsEvent: EventColorsDomainModel?,
        isVideoCallServiceActive: Boolean,
        onExhibitorClicked: (ExhibitorDomainModel) -> Unit
    ) {


        Picasso.get().loadPicture(
            exhibitorItem.pictureAttachment?.url,
            itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_logo_image_view),
            R.drawable.placeholder_photo_triangles
        )

        // shapedUrl is the attachment's url. With no VIP attachment the ?. call yields null, and
        // the else branch hides the container.
        if (exhibitorItem.vipPictureAttachment?.shapedUrl != null) {

            ViewVisibility.show(itemView.findViewById<FrameLayout>(R.id.item_exhibitor_vip_shaped_image_container))

            // The !! relies on the non-null check just above on the same property.
            Picasso.get().loadPicture(
                exhibitorItem.vipPictureAttachment!!.shapedUrl,
                itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_shaped_image_view),
                R.drawable.placeholder_photo_triangles
            )
        } else {
            // Hiding the whole container keeps a recycled row from showing the previous
            // exhibitor's shaped picture, because the image view itself is not cleared.
            ViewVisibility.hide(itemView.findViewById<FrameLayout>(R.id.item_exhibitor_vip_shaped_image_container))
        }

        // Same rule as a plain row: the button shows only when the service is active and a
        // video-call url exists, and otherwise it is hidden.
        if (isVideoCallServiceActive && exhibitorItem.videoCallUrl != null) {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_video_call_button).let { videoView ->
                videoView.clipToOutline = true
                // A null colorsEvent leaves whatever tint the view already has, from the layout or
                // from an earlier bind. A primaryColor that is not a color string makes parseColor
                // throw.
                if (colorsEvent != null) {
                    videoView.imageTintList =
                        ColorStateList.valueOf(Color.parseColor(colorsEvent.primaryColor))
                }
                videoView.setOnClickListener {
                    // Opens the url through ACTION_VIEW, so the system picks the app that handles
                    // the link.
                    videoView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(exhibitorItem.videoCallUrl)))
                }
                ViewVisibility.show(videoView)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_video_call_button).let { videoView ->
                ViewVisibility.hide(videoView)
            }
        }

        itemView.findViewById<TextView>(R.id.item_exhibitor_vip_name_text_view).text = exhibitorItem.name
        itemView.findViewById<TextView>(R.id.item_exhibitor_vip_subname_text_view).text = exhibitorItem.subname
        // The listener is replaced on each bind, so the callback always gets the exhibitor shown
        // now.
        itemView.setOnClickListener { onExhibitorClicked(exhibitorItem) }
    }

}

/** The shaped picture of a VIP row is the file of the exhibitor's VIP picture attachment. */
private val AttachmentDomainModel.shapedUrl: String?
    get() = url
