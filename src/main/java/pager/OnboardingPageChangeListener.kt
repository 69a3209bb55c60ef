package pager

import androidx.viewpager.widget.ViewPager
import com.quaderel.app.ui.global.onboarding.OnboardingActivity

/**
 * Keeps the activity's current page in step with the pager. Reaching the last page fades the next
 * and skip buttons out and the done button in; leaving it fades them back.
 */
class OnboardingPageChangeListener(
    private val activity: OnboardingActivity
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val wasLastPage = activity.currentPage == activity.lastPageIndex
        val isLastPage = position == activity.lastPageIndex
        activity.currentPage = position

        if (isLastPage && !wasLastPage) {
            activity._nextBtnFadeOutAnimation.start()
            activity._skipBtnFadeOutAnimation.start()
            activity._doneBtnFadeInAnimation.start()
        } else if (wasLastPage && !isLastPage) {
            activity._nextBtnFadeInAnimation.start()
            activity._skipBtnFadeInAnimation.start()
            activity._doneBtnFadeOutAnimation.start()
        }
    }
}
