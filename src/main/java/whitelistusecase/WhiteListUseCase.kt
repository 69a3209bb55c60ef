package whitelistusecase

import app.repository3.ApplicationRepository
import domain.event.EventIdDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Asks the organiser of an event to let the user in (the event's whitelist); the request itself
 * goes through [repository] with this use case's schedulers.
 */
class WhiteListUseCase(
    facade: SchedulersFacade,
    @JvmField val repository: ApplicationRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /** Sends the request to join the event; emits whether the server took it. */
    fun execute(body: EventIdDomainBody): Single<Boolean> =
        applySchedulers(repository.bookmarkSession(body))
}
