/*
 * Ties the app bar's elevation to how far it has collapsed, scaling from zero at rest up to 4 dp
 * converted to pixels by system density.
 */
package app.appbar

import android.content.res.Resources
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarElevationListener(
    val appBar: AppBarLayout
) : AppBarLayout.OnOffsetChangedListener {

    private val ELEVATION = 4f
    private val density = Resources.getSystem().displayMetrics.density
    val maxElevation = ELEVATION * density

    override fun onOffsetChanged(
        app_bar_layout: AppBarLayout?,
        vertical_offset: Int
    ) {
        var elevation = 0f
        val offset = abs(vertical_offset)
        if (offset > 0) {
            // With scroll range 200, bar height 200 and offset 150, this gives (1 - 50/200) = 0.75
            // of the maximum.
            elevation = (1 - (app_bar_layout!!.totalScrollRange - offset)
                .toFloat() / appBar.height) * maxElevation
        }
        if (elevation >= 0f) {
            appBar.elevation = elevation
        }
    }
}
