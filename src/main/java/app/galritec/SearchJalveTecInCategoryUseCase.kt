/*
 * Searches stored items within one category: the body goes to the repository's
 * searchJalveTecInCategory, and applySchedulers wraps the Single it returns.
 */
package app.galritec

import items.AudioVisualItem
import io.reactivex.Single
import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SearchJalveTecInCategoryUseCase(@JvmField val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun execute(body: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualItem>> =
        applySchedulers(repository.searchJalveTecInCategory(body))
}
