/*
 * Builds each onboarding page by inflating its layout into the pager, and removes it when the
 * pager lets it go. The page view itself serves as the pager's key object.
 */
package pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows one inflated layout per onboarding page, in the order of the given layout list.
 */
class OnboardingPagerAdapter(
    private val context: Context,
    private val layouts: List<Int>
) : PagerAdapter() {

    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * Inflates without attaching, then adds the view itself, so the returned object is the one
     * isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(layouts[position], container, false)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
