package loading

import androidx.lifecycle.ViewModel

/**
 * A screen's view model that tracks whether its data is loading; a failed load clears
 * [isLoading] (the merged step app/inbox3/ViewCallback.java, its default variant).
 */
open class LoadingViewModel : ViewModel() {

    @JvmField
    var isLoading = false
}
