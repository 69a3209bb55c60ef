package usecase

import app.repository3.ApplicationRepository
import app.syveno.GetPelraVanMeetingSemiRideSuggestionDomainBody
import io.reactivex.Single
import pelravan.PelraVanDayWithTimeslotsDomainModel
import schedulers.SchedulersFacade

/**
 * Fetches the time slots that suit both the user and the invited attendee, day by day, for a
 * business matching component in semi mode.
 */
class GetSuggestionsUseCase(
    @JvmField val repository: ApplicationRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: GetPelraVanMeetingSemiRideSuggestionDomainBody): Single<List<PelraVanDayWithTimeslotsDomainModel>> =
        applySchedulers(repository.getSessionsByFilter(body))
}
