package joinevent

import android.app.Activity
import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * The header is loaded from the cache while the shared-element enter transition is held back:
 * the transition starts once the header is set, or once the error drawable stands in for it.
 */
class HeaderImageCallback(
    private val activity: Activity,
    private val imageView: ImageView
) : Callback {

    override fun onSuccess() {
        activity.startPostponedEnterTransition()
    }

    override fun onError(e: Exception?) {
        activity.startPostponedEnterTransition()
    }
}
