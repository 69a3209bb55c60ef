package agenda

import agendabody.LoadAgendaDomainBody
import app.agenda.SessionsRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the agenda component and stores it; emits true once it is stored.
 */
class LoadAgendaUseCase(
    private val _sessionsRepository: SessionsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadAgendaDomainBody): Single<Boolean> =
        applySchedulers(_sessionsRepository.loadAgenda(body))
}
