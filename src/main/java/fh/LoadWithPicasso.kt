package fh

import android.widget.ImageView
import com.quaderel.app.extension.loadImage
import com.squareup.picasso.Picasso

/**
 * Shows the image at [url] in this view through Picasso, from the cache when it is there.
 */
fun ImageView.loadWithPicasso(url: String?) = Picasso.get().loadImage(url, this)
