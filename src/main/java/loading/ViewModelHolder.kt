package loading

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.ScreenState
import overlay.ProgressIndicator

/**
 * Binds a view model's screen state to a progress indicator for the lifetime of [owner]:
 * Loading shows the indicator, any other state hides it.
 */
class ViewModelHolder(
    owner: LifecycleOwner,
    @JvmField val progressIndicator: ProgressIndicator,
    screenState: LiveData<out ScreenState>
) {

    init {
        screenState.observe(owner, Observer { state ->
            if (state is ScreenState.Loading) progressIndicator.show() else progressIndicator.hide()
        })
    }

    /** Hides the indicator once the screen has its data. */
    fun onSuccessfulNetworkCall() {
        progressIndicator.hide()
    }
}
