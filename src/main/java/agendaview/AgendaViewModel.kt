package agendaview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem

/**
 * An agenda's days with their sessions, and the tag filters over them: filterItems are the tags
 * of the selected day's sessions, and filterStore keeps which of them the user turned off.
 */
class AgendaViewModel : ViewModel() {

    val daysWithSessions = MutableLiveData<List<AgendaDaySessions>>()

    val filterStore = FilterStore()

    var filterItems: List<FilterItem> = emptyList()
}
