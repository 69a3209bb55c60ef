package agenda.domain

import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.sessions.SyncAttendancesUseCase
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

internal class HandleAgendaSessionSelectionUseCase(
    private val _storageRepository: EventColorsProvider,
    private val _authorizationRepository: AuthorizationRepository,
    private val _changeMyScheduleUseCase: SyncAttendancesUseCase,
    private val _buyAgendaSessionTicketUseCase: BuyAgendaSessionTicketUseCase,
    private val _deleteAgendaSessionTicketUseCase: DeleteAgendaSessionTicketUseCase,
    facade: SchedulersFacade
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /**
     * Starting from Single.just means changeMySchedule runs only at subscription, inside flatMap.
     * Its work therefore follows the subscribe scheduler passed to the base class.
     */
    fun execute(body: HandleAgendaSessionSelectionDomainBody): Single<Boolean> =
        applySchedulers(Single.just(body).flatMap { selection ->
            _changeMyScheduleUseCase.changeMySchedule(selection)
        })
}
