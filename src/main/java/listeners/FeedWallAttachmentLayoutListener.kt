package listeners

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quaderel.app.extension.loadImage
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso

/**
 * Shows the attachment of the thread being written once its frame is measured: the frame takes
 * the image's proportions at its width, and the image is loaded into the fragment's image view.
 */
class FeedWallAttachmentLayoutListener(
    private val frame: View,
    private val attachment: AttachmentDomainModel,
    private val fragment: Fragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        frame.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val width = attachment.width
        val height = attachment.height
        if (width != null && height != null && width > 0 && frame.width > 0) {
            frame.layoutParams = frame.layoutParams.apply { this.height = frame.width * height / width }
        }
        val imageView = fragment.view?.findViewById<ImageView>(R.id.post_thread_attachment_image_view) ?: return
        Picasso.get().loadImage(attachment.url, imageView)
    }
}
