/*
 * Retries a failed Picasso load once: when the first load into the thread's image view fails, the
 * same URL is loaded again into the same view.
 */
package app.feed.thread

import android.widget.ImageView
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback as ImageCallback

class ThreadImageCallback(
    private val imageUrl: String,
    private val adapter: BralaVoThreadsRecyclerAdapter,
    private val imageView: ImageView
) : ImageCallback {

    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        // Width comes from the adapter and height 0 keeps the aspect ratio; the null callback
        // means a second failure triggers no further retry.
        Picasso.get().load(imageUrl)
            .resize(adapter.imageSize, 0)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles)
            .into(imageView, null)
    }
}
