package app.unavailability.usecase

import app.agenda.ReservationRepository
import domain.event.EventIdDomainBody
import io.reactivex.Observable
import pelravan.PelraVanBundle
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Observes the event's days with their unavailabilities; BaseUseCase receives the subscribe and observe schedulers.
 */
class UnavailabilityCreator(
	val _unavailabilityRepository: ReservationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

	fun execute(body: EventIdDomainBody): Observable<List<PelraVanBundle>> =
		applySchedulers(_unavailabilityRepository.getItems(body))
}
