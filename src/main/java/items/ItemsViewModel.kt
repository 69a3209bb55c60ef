package items

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the loaded list items for the screen that shows them.
 */
class ItemsViewModel : ViewModel() {

    val items = MutableLiveData<List<*>>()
}
