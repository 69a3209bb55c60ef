package eventinfo

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * For an image first tried from Picasso's cache only: when that misses, it is loaded from the
 * network into the same view.
 */
class ImageLoadCallback(
    private val url: String,
    private val imageView: ImageView
) : Callback {

    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
        Picasso.get().load(url).into(imageView)
    }
}
