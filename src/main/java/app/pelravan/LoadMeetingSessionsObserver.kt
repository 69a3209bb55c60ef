package app.pelravan

import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import app.syveno.LoadPelraVanMeetingsDomainBody
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.functions.Consumer

/**
 * Gets whether the component's data is already stored, then fetches its meeting sessions and its
 * meetings. While stored data can be shown (or a meeting was just deleted), being offline is not
 * reported to the screen.
 */
internal class LoadMeetingSessionsObserver(
    val viewModel: PelraVanViewModel,
    val component: ComponentDomainModel,
    val deletingMeeting: Boolean
) : Consumer<Boolean> {

    override fun accept(isLoaded: Boolean) {
        val mode = if (isLoaded || deletingMeeting) NetworkObserverMode.WITHOUT_OFFLINE else NetworkObserverMode.ALL
        val type = ComponentInfoModelMapper.getPelraVanComponentInfo(component).type
        val meetings = viewModel._loadMeetingsUseCase.execute(
            LoadPelraVanMeetingsDomainBody(component.eventId, component.id, type)
        )
        val observer = NetworkObserverLiveData(viewModel.observeScheduler, viewModel.subscribeScheduler, mode)
        viewModel._loadMeetingSessionsUseCase
            .execute(LoadPelraVanMeetingSessionsDomainBody(component.eventId, component.id))
            .flatMap { meetings }
            .subscribe(observer)
        viewModel.disposables.add(observer)
    }
}
