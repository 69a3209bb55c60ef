package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Fades the onboarding pages as they slide, so pages that overlap at the edges blend into each
 * other: the page in the middle is opaque and a page one width away is transparent.
 */
class OnboardingPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
    }
}
