package navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The side menu's navigation view model; the host follows state.
 */
class NavigationViewModel : ViewModel() {

    val state = MutableLiveData<NavigationState>()
}
