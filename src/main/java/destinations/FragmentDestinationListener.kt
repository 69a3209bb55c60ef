package destinations

import androidx.navigation.NavController
import base.BaseFragment
import navigation.NavDestinationListener

/**
 * The destination listener of a screen in a pager; [kind] is the screen's page. It does what
 * NavDestinationListener does for [fragment].
 */
class FragmentDestinationListener(
    fragment: BaseFragment,
    val kind: Int
) : NavController.OnDestinationChangedListener by NavDestinationListener(fragment)
