package attendees

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import com.quaderel.sephora.R

/**
 * Follows the navigation while the attendees screen is shown: the first destination it sees is the
 * screen's own (a listener is called with the current destination when it is added). When another
 * screen opens, the filter button the attendees screen put in the toolbar is hidden; dialogs over
 * the screen leave it.
 */
class DestinationListener(private val fragment: Fragment) : NavController.OnDestinationChangedListener {

    private var ownDestinationId: Int? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val ownId = ownDestinationId ?: destination.id.also { ownDestinationId = it }
        if (destination.id != ownId && destination is FragmentNavigator.Destination) {
            fragment.activity?.findViewById<FrameLayout>(R.id.appbar_filter_container)?.visibility = android.view.View.GONE
        }
    }
}
