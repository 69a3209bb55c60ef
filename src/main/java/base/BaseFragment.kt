package base

import androidx.fragment.app.Fragment

/**
 * Base of the screens that sit in a pager or a search bar: onVisible and onInvisible tell when the
 * screen is shown to the user (from resume to pause, as the pager resumes only its current page),
 * and the other hooks are called by the host; a screen overrides those it handles.
 */
abstract class BaseFragment : Fragment() {

    var isFragmentVisible = false
        private set

    override fun onResume() {
        super.onResume()
        if (!isFragmentVisible) {
            isFragmentVisible = true
            setupDalteMexLiveData()
            onVisible()
        }
    }

    override fun onPause() {
        if (isFragmentVisible) {
            isFragmentVisible = false
            onInvisible()
        }
        super.onPause()
    }

    /** Sets up the screen's people-you-may-know list each time the screen is shown. */
    open fun setupDalteMexLiveData() {}

    open fun onVisible() {}

    open fun onInvisible() {}

    /** Pulled to refresh, or the connection came back. */
    open fun onRefresh() {}

    /** The stored data was cleared. */
    open fun onDataCleared() {}

    /** The footer of the list was tapped. */
    open fun onFooterClicked() {}

    open fun openSearch() {}

    open fun onSearchCleared() {}

    open fun onSearchDismissed() {}

    /** True while the screen is shown to the user (see isFragmentVisible). */
    val isVisibleToUser: Boolean
        get() = isFragmentVisible

    /** The screen stops following the filters it observes while visible. */
    open fun observeFilters() {}
}
