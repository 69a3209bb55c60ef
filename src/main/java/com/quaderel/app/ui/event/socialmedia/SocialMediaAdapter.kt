/*
 * Binds paged social media news into rows with a title, a message and an optional image.
 * PagedListAdapter supplies the items as pages load. DIFF_CALLBACK matches items by id and
 * compares their contents with equals, so only changed rows are bound again. Each bound row passes
 * a tap to callback with its news item.
 */
package com.quaderel.app.ui.event.socialmedia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.socialmedia.SocialMediaNewsDomainModel
import com.quaderel.app.extension.loadImage
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import views.hide
import views.show

/**
 * The paged news of the social media wall. A tap on a news item hands it to [callback]; [userId]
 * is the signed-in user the wall is shown to.
 */
class SocialMediaAdapter(
    private val callback: (SocialMediaNewsDomainModel) -> Unit,
    val userId: String?
) : PagedListAdapter<SocialMediaNewsDomainModel, SocialMediaAdapter.NewsViewHolder>(DIFF_CALLBACK) {

    /**
     * There is a single view type, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_social_media_news, parent, false)
    )

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // A placeholder (not yet loaded) position stays empty until its item arrives.
        getItem(position)?.let { holder.bind(it, callback) }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Every view is set on each bind because holders are recycled; a holder that showed an
         * image must hide it when the new item has none.
         */
        fun bind(news: SocialMediaNewsDomainModel, callback: (SocialMediaNewsDomainModel) -> Unit) {
            itemView.findViewById<TextView>(R.id.item_social_media_title_text_view).text = news.title
            itemView.findViewById<TextView>(R.id.item_social_media_message_text_view).text = news.message
            val image = itemView.findViewById<ImageView>(R.id.item_social_media_image_view)
            val url = news.image?.url
            // A null image, a null URL and an empty URL all hide the image view.
            if (url.isNullOrEmpty()) {
                image.hide()
            } else {
                image.show()
                Picasso.get().loadImage(url, image, R.drawable.placeholder_photo_triangles)
            }
            // A new listener on each bind ties the tap to the current item, not to the item the
            // recycled holder showed before.
            itemView.setOnClickListener { callback(news) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SocialMediaNewsDomainModel>() {
            // The same id means the same news item even if its contents changed;
            // areContentsTheSame then decides whether the row is bound again.
            override fun areItemsTheSame(oldItem: SocialMediaNewsDomainModel, newItem: SocialMediaNewsDomainModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SocialMediaNewsDomainModel, newItem: SocialMediaNewsDomainModel) =
                oldItem == newItem
        }
    }
}
