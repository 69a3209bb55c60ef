package eventinfo

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * Loads the event header into [imageView] once it has been measured, resized to its width with
 * the aspect ratio kept; first from the cache, then from the network. Nothing is loaded once the
 * fragment has lost its view.
 */
class HeaderLayoutListener(
    private val imageView: ImageView,
    private val imagePath: String,
    private val fragment: Fragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (imageView.measuredWidth <= 0) return
        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.view == null) return
        Picasso.get()
            .load(imagePath)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .resize(imageView.measuredWidth, 0)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(imageView, ImageLoadCallback(imagePath, imageView))
    }
}
