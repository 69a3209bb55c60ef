package banner

import android.app.Activity
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.domain.banner.model.BannerDomainModel
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * Loads the banner image once the image view has a width, resized to that width (from the cache,
 * as the screen does when the width is already known).
 */
class BannerLayoutListener(
    private val imageView: ImageView,
    private val banner: BannerDomainModel,
    private val activity: Activity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (imageView.width > 0) {
            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            Picasso.get().load(banner.image.url)
                .noFade()
                .resize(imageView.width, 0)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, BannerImageCallback(activity, banner))
        }
    }
}
