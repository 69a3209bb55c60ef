package app.galritec

import io.reactivex.Single
import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Loads the jalvetec of one component; scheduler order io then ui matches siblings.
 */
class GetJalveTecUseCase(val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
        BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun execute(body: GetJalveTecDomainBody): Single<Boolean> =
        applySchedulers(repository.addSessionLike(body))
}
