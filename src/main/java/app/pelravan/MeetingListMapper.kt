package app.pelravan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.arch.core.util.Function
import app.syveno.ObservePelraVanMeetingsDomainBody
import com.quaderel.app.common.work.worker.SwitchingFunction
import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType
import errors.ErrorConsumer
import pelravan.PelraVanListItem

/**
 * Observes the stored meetings of the selected component, the accepted ones for the Accepted tab
 * and the pending ones otherwise, as list items, for as long as the view model lives.
 */
class MeetingListMapper(
    private val viewModel: PelraVanViewModel
) : Function<PelraVanFragmentType, LiveData<List<PelraVanListItem>>> {

    override fun apply(type: PelraVanFragmentType): LiveData<List<PelraVanListItem>> {
        val result = MutableLiveData<List<PelraVanListItem>>()
        val body = ObservePelraVanMeetingsDomainBody(
            type.component.eventId,
            type.component.id,
            type is PelraVanFragmentType.Accepted
        )
        viewModel.disposables.add(
            viewModel.observeMeetingsUseCase.execute(body)
                .map(SwitchingFunction(viewModel, 1))
                .subscribe({
                    @Suppress("UNCHECKED_CAST")
                    result.postValue(it as List<PelraVanListItem>)
                }, ErrorConsumer.DEFAULT)
        )
        return result
    }
}
