package banner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.quaderel.domain.banner.model.BannerDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import views.show

/**
 * Follows the banner image load: once the image is shown, so is the exit button. The first load
 * reads the cache only; when the image isn't cached it is fetched from the network once, and if
 * that fails too the exit button is shown so the screen can be left.
 */
class BannerImageCallback(
    private val activity: Activity,
    private val banner: BannerDomainModel,
    private val fromNetwork: Boolean = false
) : Callback {

    override fun onSuccess() {
        activity.findViewById<View>(R.id.banner_exit_button).show()
    }

    override fun onError(e: Exception) {
        val imageView = activity.findViewById<ImageView>(R.id.banner_image_view)
        if (fromNetwork || activity.isFinishing || imageView.width <= 0) {
            activity.findViewById<View>(R.id.banner_exit_button).show()
            return
        }
        Picasso.get().load(banner.image.url)
            .noFade()
            .resize(imageView.width, 0)
            .into(imageView, BannerImageCallback(activity, banner, true))
    }
}
