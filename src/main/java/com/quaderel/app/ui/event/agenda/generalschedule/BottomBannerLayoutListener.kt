package com.quaderel.app.ui.event.agenda.generalschedule

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.banner.model.BannerDomainModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Loads the bottom banner once the view has a real width, and pads the bottom of the list by the
 * banner container's height so the last rows are not hidden under it.
 */
class BottomBannerLayoutListener(
    private val view: View,
    private val banner: BannerDomainModel,
    private val recyclerView: RecyclerView,
    private val container: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val url = banner.image.url
            if (!url.isNullOrEmpty()) {
                Picasso.get().load(url).resize(view.measuredWidth, 0).into(view as ImageView, object : Callback {
                    override fun onSuccess() {
                        container.post { recyclerView.setPadding(0, 0, 0, container.height) }
                    }

                    override fun onError(e: Exception?) {
                        recyclerView.setPadding(0, 0, 0, 0)
                    }
                })
            }
        }
    }
}
