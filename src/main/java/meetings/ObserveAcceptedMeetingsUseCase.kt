package meetings

import app.agenda.PelraVanRepository
import app.syveno.ObserveEventDaysWithBMSessionsDomainBody
import io.reactivex.Flowable
import pelravan.PelraVanDayWithMeetingsDomainModel
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Emits the event days of the component, each with its stored accepted meetings, again whenever they change.
 */
class ObserveAcceptedMeetingsUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: ObserveEventDaysWithBMSessionsDomainBody): Flowable<List<PelraVanDayWithMeetingsDomainModel>> =
        applySchedulers(repository.observeDaysWithMeetings(body))
}
