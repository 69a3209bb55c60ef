package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.user.paging.PagedUsersDomainModel
import bv.Single
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

class AttendeeLoader(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2) {

	/**
	 * The repository Single goes through applySchedulers, using the io and ui schedulers given to
	 * BaseUseCase.
	 */
	fun loadAttendee(domainBody: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel> {
		return applySchedulers(_attendeesRepository.loadAttendeesFromAgendaSession(domainBody))
	}
}
