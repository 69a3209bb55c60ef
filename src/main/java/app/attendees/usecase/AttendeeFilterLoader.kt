/*
 * Loads a page of users for a component filter body from the attendees repository. The returned
 * Single goes through applySchedulers from the base class.
 */
package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.user.paging.PagedUsersDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class AttendeeFilterLoader(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

	fun loadAttendeeByFilter(domainBody: LoadAttendeesFromComponentDomainBody): Single<PagedUsersDomainModel> {
		// loadAttendees forwards here, so both names share this one repository call and its
		// scheduling.
		return applySchedulers(_attendeesRepository.loadAttendeesFromComponent(domainBody))
	}

	/** loadAttendeeByFilter, under the name the merged page request (PageRequestFunction) calls. */
	fun loadAttendees(domainBody: LoadAttendeesFromComponentDomainBody): Single<PagedUsersDomainModel> =
		loadAttendeeByFilter(domainBody)
}
