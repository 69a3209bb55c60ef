package app.ui.actions

import android.widget.ImageView
import com.quaderel.sephora.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The logo is tried from Picasso's cache first; on a miss it is loaded from the network.
 */
class JoinEventImageCallback(
    private val url: String,
    private val imageView: ImageView
) : Callback {

    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        Picasso.get().load(url).placeholder(R.drawable.placeholder_photo_triangles).into(imageView)
    }
}
