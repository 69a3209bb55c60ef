package notifications

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback as ImageCallback

class ImageRetryCallback(val imageUrl: String,
                         val imageView: ImageView) : ImageCallback {

  override fun onSuccess() {}

  // Loads the image once more, this time without a callback
  override fun onError(e: Exception?) {
    // With no callback, a second failure ends here instead of retrying again.
    Picasso.get()
        .load(imageUrl)
        .into(imageView, null)
  }
}
