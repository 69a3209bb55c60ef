/*
 * Loads an event cover attachment into the join screen's header image once the listened view has a
 * nonzero measured height. JoinEventActivity.bindEvent registers it when there is no transition
 * key and the cover is present. The first qualifying layout pass removes the listener and starts a
 * Picasso load with placeholder and error drawables, no network restriction and no callback.
 */
package com.quaderel.app.ui.global.joinevent

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso

@Suppress("deprecation")
class TransitionHeaderImageLayoutListener(
    private val view: View,
    private val attachment: AttachmentDomainModel,
    private val activity: JoinEventActivity,
): ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set on the first handled pass, so the load starts at most once per listener.
     */
    private var handled = false

    override fun onGlobalLayout() {
        // Passes that run before measurement report height 0 and are ignored.
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!handled) {
                handled = true
                (view as ImageView).let { imageView ->
                    Picasso.get().apply {
                        load(attachment.url).apply {
                            // The width is read from the header view found on the activity. Height
                            // 0 keeps the aspect ratio.
                            resize(
                                activity.findViewById<ImageView>(
                                    R.id.event_info_header_image_view
                                ).measuredWidth,
                                0,
                            )
                            placeholder(R.drawable.placeholder_photo_triangles)
                            error(R.drawable.placeholder_photo_triangles)
                            into(activity.findViewById<ImageView>(R.id.event_info_header_image_view), null)
                        }
                    }
                }
            }
        }
    }

}
