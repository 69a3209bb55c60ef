package app.pelravan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.arch.core.util.Function
import app.syveno.ObserveEventDaysWithBMSessionsDomainBody
import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType
import errors.ErrorConsumer
import pelravan.PelraVanDayWithMeetingsDomainModel

/**
 * Observes the event days of the selected component, each with its accepted meetings, for as long
 * as the view model lives.
 */
class SessionsMapper(
    private val viewModel: PelraVanViewModel
) : Function<PelraVanFragmentType, LiveData<List<PelraVanDayWithMeetingsDomainModel>>> {

    override fun apply(type: PelraVanFragmentType): LiveData<List<PelraVanDayWithMeetingsDomainModel>> {
        val result = MutableLiveData<List<PelraVanDayWithMeetingsDomainModel>>()
        val body = ObserveEventDaysWithBMSessionsDomainBody(type.component.eventId, type.component.id)
        viewModel.disposables.add(
            viewModel._observeAcceptedPelraVanMeetingsUseCase.execute(body)
                .subscribe({ result.postValue(it) }, ErrorConsumer.DEFAULT)
        )
        return result
    }
}
