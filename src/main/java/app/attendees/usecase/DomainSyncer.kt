package app.attendees.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository
import app.attendee.domainbody.SearchComponentAttendeesDomainBody
import domain.event.PersonsSearchResultDomainModel
import io.reactivex.Single

/**
 * Searches the users with access to a component; passes the subscribe and observe schedulers to BaseUseCase.
 */
class DomainSyncer(
	val restDomainRepository: ApplicationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

	fun execute(body: SearchComponentAttendeesDomainBody): Single<PersonsSearchResultDomainModel> =
		applySchedulers(restDomainRepository.fetchPerson(body))
}
