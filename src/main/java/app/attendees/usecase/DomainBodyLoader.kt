/*
 * Searches persons for an attendee search body and applies the base schedulers to the chosen
 * Single; which repository call it uses depends on the session id.
 */
package app.attendees.usecase

import app.attendee.domainbody.SearchAttendeesDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import domain.event.PersonsSearchResultDomainModel
import app.repository3.ApplicationRepository

class DomainBodyLoader(
	val restDomainRepository: ApplicationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

	fun loadDomain(domainBody: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel> {
		// A null sessionId selects getPerson, and any set value, zero included, selects
		// getPersonDetail.
		return applySchedulers(
			if (domainBody.sessionId == null) {
				restDomainRepository.getPerson(domainBody)
			}
			else {
				restDomainRepository.getPersonDetail(domainBody)
			}
		)
	}
}
