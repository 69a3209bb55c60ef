package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.user.paging.PagedUsersDomainModel
import bv.Single
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

class AttendeeKeyLoader(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2) {

	/**
	 * Same pattern as the other attendee loaders, but the query is scoped to the whole event.
	 */
	fun loadAttendeeByKey(domainBody: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel> {
		return applySchedulers(_attendeesRepository.loadAttendeesFromEvent(domainBody))
	}
}
