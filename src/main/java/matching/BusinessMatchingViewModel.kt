package matching

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pelravan.PelraVanDay

/**
 * The business-matching calendar: the event [days] on which meetings can be set.
 */
class BusinessMatchingViewModel : ViewModel() {

    @JvmField
    val days = MutableLiveData<List<PelraVanDay>>()
}
