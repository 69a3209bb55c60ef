package eventlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * An event list's view model; the screen follows state.
 */
open class EventListViewModel : ViewModel() {

    val state = MutableLiveData<EventListState>()
}
