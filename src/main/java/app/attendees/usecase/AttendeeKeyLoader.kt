/*
 * Loads a page of users for an event body from the attendees repository. The body goes unchanged
 * to loadAttendeesFromEvent, and the resulting Single is returned after applySchedulers from
 * BaseUseCase.
 */
package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.user.paging.PagedUsersDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class AttendeeKeyLoader(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

	fun loadAttendeeByKey(domainBody: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel> {
		return applySchedulers(_attendeesRepository.loadAttendeesFromEvent(domainBody))
	}
}
