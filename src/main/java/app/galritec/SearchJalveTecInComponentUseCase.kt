/*
 * Searches stored items within one component: the body goes to the repository's
 * searchJalveTecInComponent, and applySchedulers wraps the Single it returns.
 */
package app.galritec

import items.AudioVisualItem
import io.reactivex.Single
import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SearchJalveTecInComponentUseCase(@JvmField val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun execute(body: SearchJalveTecInComponentDomainBody): Single<List<AudioVisualItem>> =
        applySchedulers(repository.searchJalveTecInComponent(body))
}
