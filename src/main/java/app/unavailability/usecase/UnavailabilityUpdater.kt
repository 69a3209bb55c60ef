package app.unavailability.usecase

import app.agenda.ReservationRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Declares no methods; the base receives the subscribe and observe schedulers.
 */
class UnavailabilityUpdater(
	val _unavailabilityRepository: ReservationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{
	/** The repository the unavailabilities are sent through. */
	val unavailabilityRepository: ReservationRepository get() = _unavailabilityRepository

	/** The Single with this use case's schedulers. */
	fun <T> prepareSingle(single: Single<T>): Single<T> = applySchedulers(single)
}
