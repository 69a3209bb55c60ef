package sort

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.sort.SortItem
import javax.inject.Inject

/**
 * The sort choice of a list, shared through the activity: the sort dialog puts the items with the
 * picked one selected, and the list's screen observes them.
 */
class SessionModel @Inject constructor() : ViewModel() {

    val sortItems = MutableLiveData<List<SortItem>>()
}
