package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import base.BaseFragment

/**
 * Follows the navigation while [fragment] is shown: the first destination it sees is the
 * fragment's own (a listener is called with the current destination when it is added). Each time
 * the navigation comes back to it, from a dialog or a screen opened there, the fragment's search
 * is ended through onSearchDismissed.
 */
class NavDestinationListener(private val fragment: BaseFragment) : NavController.OnDestinationChangedListener {

    private var ownDestinationId: Int? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val ownId = ownDestinationId ?: destination.id.also { ownDestinationId = it }
        if (destination.id == ownId && fragment.isAdded) {
            fragment.onSearchDismissed()
        }
    }
}
