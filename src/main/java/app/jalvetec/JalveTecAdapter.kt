/*
 * Binds a list of AudioVisualItem rows to RecyclerView items. Replacing jalveTec rebinds every
 * row. Each bind fills in the title and size, shows or hides the download icon by type, and tints
 * three images with the event's primary color. Clicks go to one of two callbacks: the row reports
 * the item, and the download icon reports it separately.
 */
package app.jalvetec

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import items.AudioVisualItem
import app.format.toSizeString
import views.hide
import views.show
import com.quaderel.domain.jalvetec.model.AudioVisualType
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import kotlin.properties.Delegates

class JalveTecAdapter(
    private val _eventColors: EventColorsDomainModel,
    private val onClickListener: (AudioVisualItem) -> Unit,
    private val onDownloadClickListener: (AudioVisualItem) -> Unit
) :
    RecyclerView.Adapter<JalveTecAdapter.AudioVisualViewHolder>() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged, so all visible rows are
     * rebound rather than animated individually.
     */
    var jalveTec by Delegates.observable(
        emptyList<AudioVisualItem>()
    ) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = jalveTec.size

    override fun onBindViewHolder(holder: AudioVisualViewHolder, position: Int) {
        val audioVisual = jalveTec[position]

        val eventColors = _eventColors
        val onClickListener = onClickListener
        val onDownloadClickListener = onDownloadClickListener

        holder.itemView.apply {
            findViewById<TextView>(R.id.item_audio_visual_title_text_view).text =
                audioVisual.title
            // Empty text when the item has no attachment or the attachment has no size.
            findViewById<TextView>(R.id.item_audio_visual_size_text_view).text =
                audioVisual.attachment?.size?.toSizeString() ?: ""

            val downloadImageView =
                findViewById<ImageView>(R.id.item_audio_visual_download_image_view)
            // FILE shows the icon and wires the download callback, and URL hides it. Any other
            // type leaves the icon's visibility and listener as the recycled view last had them.
            when (audioVisual.type) {
                AudioVisualType.FILE -> {
                    downloadImageView.show()
                    downloadImageView.setOnClickListener { onDownloadClickListener(audioVisual) }
                }
                AudioVisualType.URL -> {
                    downloadImageView.hide()
                }
                else -> {}
            }

            // parseColor throws IllegalArgumentException for a string it cannot read, such as one
            // without a leading '#'. SRC_IN paints each image's opaque pixels in this color and
            // keeps their alpha.
            val primaryColor = Color.parseColor(eventColors.primaryColor)
            findViewById<ImageView>(R.id.item_audio_visual_download_image_view).setColorFilter(
                primaryColor,
                PorterDuff.Mode.SRC_IN
            )
            findViewById<ImageView>(R.id.item_audio_visual_thumbnail_image_view).setColorFilter(
                primaryColor,
                PorterDuff.Mode.SRC_IN
            )
            findViewById<ImageView>(R.id.item_audio_visual_thumbnail_background_image_view).setColorFilter(
                primaryColor,
                PorterDuff.Mode.SRC_IN
            )

            // Set on the row view, so a tap outside the download icon reports the item through
            // onClickListener.
            setOnClickListener { onClickListener(audioVisual) }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the inflated view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AudioVisualViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio_visual, parent, false)
        )

    /**
     * Keeps no view references, so every bind looks its views up again with findViewById.
     */
    class AudioVisualViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
