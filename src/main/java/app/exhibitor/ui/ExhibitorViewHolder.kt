/*
 * Fills one plain exhibitor row with a logo, a name, a subtitle, an optional video-call button and
 * a click handler for the whole row. The adapter calls bind each time the view is reused, and
 * every call sets the button's visibility one way or the other, so a recycled row does not keep
 * the previous exhibitor's button.
 */
package app.exhibitor.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.loadImage as loadPicture
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import app.exhibitor.model.ExhibitorDomainModel
import views.ViewVisibility

class ExhibitorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(
        exhibitorItem: ExhibitorDomainModel,
        colorsEvent: EventColorsDomainModel?,
        isVideoCallServiceActive: Boolean,
        onExhibitorClicked: (ExhibitorDomainModel) -> Unit
    ) {
        // loadPicture is the project's loadImage extension on Picasso under another name. The logo
        // url is null when there is no picture attachment, and the triangles placeholder is passed
        // along for that case.
        Picasso.get().loadPicture(
            exhibitorItem.pictureAttachment?.url,
            itemView.findViewById<ImageView>(R.id.item_exhibitor_logo_image_view),
            R.drawable.placeholder_photo_triangles
        )

        itemView.findViewById<TextView>(R.id.item_exhibitor_name_text_view).text = exhibitorItem.name
        itemView.findViewById<TextView>(R.id.item_exhibitor_subname_text_view).text = exhibitorItem.subname
        // The button shows only when the service flag is on and the exhibitor has a video-call
        // url. Otherwise the else branch hides it.
        if (isVideoCallServiceActive && exhibitorItem.videoCallUrl != null) {
            with(itemView.findViewById<ImageView>(R.id.item_exhibitor_video_call_button)) {
                // Clips the drawn image to the view's outline.
                clipToOutline = true
                setOnClickListener {
                    // ACTION_VIEW with the parsed url lets the system choose an app for the link,
                    // and the activity is started from the button's own context.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(exhibitorItem.videoCallUrl)))
                }
                if (colorsEvent != null) {
                    // Color.parseColor throws IllegalArgumentException unless primaryColor is a
                    // color string such as "#RRGGBB". When colorsEvent is null, the earlier tint
                    // stays.
                    imageTintList =
                        ColorStateList.valueOf(Color.parseColor(colorsEvent.primaryColor))
                }
                ViewVisibility.show(this)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_video_call_button).let { videoView ->
                ViewVisibility.hide(videoView)
            }
        }

        // Each bind replaces the listener, so a click reports the exhibitor bound most recently.
        itemView.setOnClickListener { onExhibitorClicked(exhibitorItem) }
    }
}
