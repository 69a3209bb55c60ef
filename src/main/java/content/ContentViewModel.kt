package content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model of a screen that loads one component's content and shows its load [state].
 */
open class ContentViewModel : ViewModel() {

    @JvmField
    val state = MutableLiveData<ContentState>()
}
