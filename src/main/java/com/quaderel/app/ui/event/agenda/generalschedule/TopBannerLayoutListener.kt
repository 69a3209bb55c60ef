package com.quaderel.app.ui.event.agenda.generalschedule

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.domain.banner.model.BannerDomainModel
import com.squareup.picasso.Picasso

/**
 * Loads the top banner once the view has a real width, resized to that width, and expands the app
 * bar so the banner is seen while the fragment is still shown.
 */
class TopBannerLayoutListener(
    private val view: View,
    private val banner: BannerDomainModel,
    private val fragment: GeneralScheduleFragment,
    private val appBarLayout: AppBarLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val url = banner.image.url
            if (!url.isNullOrEmpty() && fragment.isAdded) {
                Picasso.get().load(url).resize(view.measuredWidth, 0).into(view as ImageView)
                appBarLayout.setExpanded(true)
            }
        }
    }
}
