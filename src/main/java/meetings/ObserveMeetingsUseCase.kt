package meetings

import app.agenda.PelraVanRepository
import app.syveno.ObservePelraVanMeetingsDomainBody
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Emits the stored meetings of the component, the accepted ones or the pending ones, again
 * whenever they change.
 */
class ObserveMeetingsUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: ObservePelraVanMeetingsDomainBody): Observable<List<PelraVanMeetingDomainModel>> =
        applySchedulers(repository.observeMeetings(body))

    /** The name the merged Java callers use for [applySchedulers] on an Observable. */
    fun <T> compose(observable: Observable<T>): Observable<T> = applySchedulers(observable)
}
