package app.unavailability.usecase

import app.agenda.EventsRepository
import app.agenda.ReservationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Holds both the reservation and events repositories; passes the subscribe and observe schedulers to BaseUseCase.
 */
class UnavailabilityOverlapLoader(
	val _unavailabilityRepository: ReservationRepository,
	val _eventsRepository: EventsRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{
	/** Loads the user's unavailabilities in the event from the server into the stored days. */
	fun execute(body: domain.event.EventIdDomainBody): io.reactivex.Single<Boolean> =
		applySchedulers(_unavailabilityRepository.loadUnavailability(body))
}
