package gamificationtimer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData

/**
 * View model of the scan timer: start puts the timer in the Started state for the scanned person.
 */
class GamificationTimerViewModel : ViewModel() {

    val state = MutableLiveData<GamificationTimerUIModel>()
    val networkState = NetworkErrorLiveData()

    fun start(args: GamificationTimerFragmentArgs) {
        state.value = GamificationTimerUIModel.Started(args.user)
    }
}
