package app.components

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banners.LoadBannersUseCase
import com.quaderel.domain.event.model.EventDomainModel

/**
 * An event with its components: [eventLiveData] holds the loaded event, and the event's banners
 * are loaded through [loadBannersUseCase] when it has a banner component.
 */
class EventComponentsViewModel(
    @JvmField val loadBannersUseCase: LoadBannersUseCase
) : ViewModel() {

    @JvmField
    val eventLiveData = MutableLiveData<EventDomainModel>()
}
