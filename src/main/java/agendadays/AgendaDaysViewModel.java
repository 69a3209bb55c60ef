package agendadays;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import agenda.DayWithAgendaSessionsDomainModel;

/**
 * Holds the loaded agenda days; the day items are built from them with the selected day.
 */
public class AgendaDaysViewModel extends ViewModel {

    public final MutableLiveData<List<DayWithAgendaSessionsDomainModel>> agendaDays = new MutableLiveData<>();
}
