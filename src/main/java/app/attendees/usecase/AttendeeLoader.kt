package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.user.paging.PagedUsersDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class AttendeeLoader(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

	/**
	 * The repository Single goes through applySchedulers, using the subscribe and observe schedulers given to
	 * BaseUseCase.
	 */
	fun loadAttendee(domainBody: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel> {
		return applySchedulers(_attendeesRepository.loadAttendeesFromAgendaSession(domainBody))
	}
}
