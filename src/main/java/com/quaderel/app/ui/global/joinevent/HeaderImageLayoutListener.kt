/*
 * Loads the event's cover image into the join screen's header once the listened view has a
 * measured width, or shows a placeholder when the cover has no URL. JoinEventActivity.bindEvent
 * registers it as a global layout listener when a transition key is present. On the first callback
 * with a nonzero width it removes itself. It then either sets the activity's headerImageFailed
 * flag and hands the header to ImageLayoutListener, or starts a cache-only Picasso load sized to
 * the header's width, with HeaderImageCallback receiving the outcome.
 */
package com.quaderel.app.ui.global.joinevent

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import joinevent.HeaderImageCallback
import app.ui.actions.ImageLayoutListener

@Suppress("deprecation")
class HeaderImageLayoutListener(
    private val view: View,
    private val activity: JoinEventActivity,
    private val event: EventDomainModel,
): ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set on the first handled pass, so the load starts at most once per listener even if another
     * layout pass reaches it.
     */
    private var handled = false

    override fun onGlobalLayout() {
        // Passes that run before measurement report width 0. They are skipped because the load
        // below is resized to the header's measured width.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!handled) {
                handled = true
                (view as ImageView).apply {
                    event.cover.let { attachmentDomainModel ->
                        with(activity.findViewById<ImageView>(R.id.event_info_header_image_view)) {
                            // A null cover and a null or empty URL both take the placeholder path.
                            attachmentDomainModel?.url.let { url ->
                                if (url.isNullOrEmpty()) {
                                    activity.headerImageFailed = true
                                    viewTreeObserver.addOnGlobalLayoutListener(
                                        ImageLayoutListener(
                                            this,
                                            activity,
                                        )
                                    )
                                    setImageResource(R.drawable.placeholder_photo_triangles)
                                }
                                else {
                                    Picasso.get().load(url).apply {
                                        error(R.drawable.placeholder_photo_triangles)
                                        noFade()
                                        // Height 0 tells Picasso to match the header's width and
                                        // keep the aspect ratio. For example, a 1200x600 image
                                        // going into a 600-pixel-wide view is decoded at 600x300.
                                        resize(this@with.measuredWidth, 0)
                                        // OFFLINE reads only from Picasso's caches. A cache miss
                                        // fails the request, which shows the error placeholder and
                                        // goes to HeaderImageCallback's error path.
                                        networkPolicy(NetworkPolicy.OFFLINE)
                                        into(
                                            this@with,
                                            HeaderImageCallback(
                                                activity,
                                                this@with,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
