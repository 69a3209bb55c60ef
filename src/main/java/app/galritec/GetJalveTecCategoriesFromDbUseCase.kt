/*
 * Passes the body to the repository's getMeetingsByUser and returns its Single of category items
 * through applySchedulers, from BaseUseCase, which is given the facade's subscribe and observe
 * schedulers.
 */
package app.galritec

import items.AudioVisualCategoryItem
import io.reactivex.Single
import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Yields a list of JalveTecCategory; io scheduler passed first, ui second.
 */
class GetJalveTecCategoriesFromDbUseCase(val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun execute(body: GetJalveTecCategoriesFromDBDomainBody): Single<List<AudioVisualCategoryItem>> =
        applySchedulers(repository.getMeetingsByUser(body))
}
