package eventinfo

import app.mapper.ApiService
import domain.event.EventIdDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Leaves an event on the server for the signed-in user (DELETE events/leave); emits true when the
 * server reports the event as left, false when its status is "error" or it is missing.
 */
class LeaveEventUseCase(
    facade: SchedulersFacade,
    private val _apiService: ApiService
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    fun execute(body: EventIdDomainBody): Single<Boolean> =
        applySchedulers(_apiService.leaveEvents(listOf(body.eventId)).map { responses ->
            responses.any { it.eventId == body.eventId && it.status != "error" }
        })
}
