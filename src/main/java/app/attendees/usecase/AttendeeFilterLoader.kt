package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.user.paging.PagedUsersDomainModel
import bv.Single
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

class AttendeeFilterLoader(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2) {

	/**
	 * Same pattern as the session loader, but the query is scoped by component rather than by
	 * agenda session.
	 */
	fun loadAttendeeByFilter(domainBody: LoadAttendeesFromComponentDomainBody): Single<PagedUsersDomainModel> {
		return applySchedulers(_attendeesRepository.loadAttendeesFromComponent(domainBody))
	}
}
