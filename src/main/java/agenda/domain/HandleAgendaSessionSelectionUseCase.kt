package agenda.domain

import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.mapping3.ReactiveCaseFunction
import storage.StorageRepository
import app.sessions.SyncAttendancesUseCase
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class HandleAgendaSessionSelectionUseCase(
    private val _storageRepository: StorageRepository,
    private val _authorizationRepository: AuthorizationRepository,
    private val _changeMyScheduleUseCase: SyncAttendancesUseCase,
    private val _buyAgendaSessionTicketUseCase: BuyAgendaSessionTicketUseCase,
    private val _deleteAgendaSessionTicketUseCase: DeleteAgendaSessionTicketUseCase,
    facade: SchedulersFacade
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    // The names ReactiveCaseFunction reads when it handles a selection.
    @JvmField val storageRepository = _storageRepository
    @JvmField val authorizationRepository = _authorizationRepository
    @JvmField val syncAttendancesUseCase = _changeMyScheduleUseCase
    @JvmField val buyAgendaSessionTicketUseCase = _buyAgendaSessionTicketUseCase
    @JvmField val deleteAgendaSessionTicketUseCase = _deleteAgendaSessionTicketUseCase

    /**
     * Starting from Single.just means the selection is handled only at subscription, inside flatMap.
     * Its work therefore follows the subscribe scheduler passed to the base class.
     */
    fun execute(body: HandleAgendaSessionSelectionDomainBody): Single<Boolean> =
        applySchedulers(Single.just(body).flatMap { selection ->
            @Suppress("UNCHECKED_CAST")
            (ReactiveCaseFunction(this, 12).apply(selection) as Single<Boolean>)
        })
}
