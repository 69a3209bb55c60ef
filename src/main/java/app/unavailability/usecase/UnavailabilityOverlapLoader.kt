package app.unavailability.usecase

import app.agenda.EventsRepository
import app.agenda.ReservationRepository
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * Holds both the reservation and events repositories; passes io, ui and 2 to BaseUseCase.
 */
class UnavailabilityOverlapLoader(
	val _unavailabilityRepository: ReservationRepository,
	val _eventsRepository: EventsRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2)
