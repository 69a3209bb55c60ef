/*
 * Paged grid adapter for the photo booth photos. PagedListAdapter supplies the items, and
 * DIFF_CALLBACK decides which rows changed. Each ViewHolder shows one photo's image, like count
 * and like state, and passes taps to the Listener.
 */
package hh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.privario.PrivaRioDomainModel
import com.quaderel.sephora.R
import fh.loadWithPicasso

/**
 * The photos of the photo booth as a grid: a tap opens the photo (by its id), the heart likes or
 * unlikes it and the options button opens its options.
 */
class PrivaRioRecyclerAdapter(
    private val listener: Listener
) : PagedListAdapter<PrivaRioDomainModel, PrivaRioRecyclerAdapter.ViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        /** [photoId] is the id of the tapped photo, which the photo viewer opens. */
        fun onPhotoSelected(photoId: Int)
        fun showOptionsPopup(photo: PrivaRioDomainModel)
        fun onPhotoLikeToggle(photoId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_booth, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem is null for a placeholder that has not loaded yet. The row is bound once the
        // paged list delivers the item and notifies the adapter.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image = view.findViewById<ImageView>(R.id.item_photo_booth_image_view)
        private val like = view.findViewById<ImageView>(R.id.item_photo_booth_like_image_view)
        private val likeCounter = view.findViewById<TextView>(R.id.item_photo_booth_like_counter_text_view)
        private val options = view.findViewById<View>(R.id.item_photo_booth_options_button)

        fun bind(photo: PrivaRioDomainModel) {
            // When the photo has no thumbnail, the full image URL is loaded instead.
            image.loadWithPicasso(photo.imageAttachment.thumbnailUrl ?: photo.imageAttachment.url)
            likeCounter.text = "${photo.likesCounter}"
            // The heart's selected state follows isLiked. The listener does the toggling, so the
            // heart only changes when a new item is bound.
            like.isSelected = photo.isLiked
            // The listeners are set again on every bind, so a recycled holder reports the photo it
            // now shows.
            itemView.setOnClickListener { listener.onPhotoSelected(photo.id) }
            like.setOnClickListener { listener.onPhotoLikeToggle(photo.id) }
            options.setOnClickListener { listener.showOptionsPopup(photo) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PrivaRioDomainModel>() {
            // Rows are matched by photo id. Their contents are then compared with equals, and any
            // difference rebinds the row.
            override fun areItemsTheSame(oldItem: PrivaRioDomainModel, newItem: PrivaRioDomainModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PrivaRioDomainModel, newItem: PrivaRioDomainModel) =
                oldItem == newItem
        }
    }
}
