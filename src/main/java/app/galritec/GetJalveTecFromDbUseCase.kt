package app.galritec

import items.AudioVisualItem
import io.reactivex.Single
import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Yields jalvetec for one category id; schedulers follow io then ui.
 */
class GetJalveTecFromDbUseCase(val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun execute(body: GetJalveTecFromDBDomainBody): Single<List<AudioVisualItem>> =
        applySchedulers(repository.getMeetingsForDay(body))
}
