package tickets

import androidx.lifecycle.LiveData
import app.agenda.AgendaTicketRepository
import app.agenda.tickets.EventWithAllTicketsDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.BackpressureStrategy
import livedata.toLiveData
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The current user's events with their event and session tickets, as stored; observed while the
 * screen observes the result.
 */
class ObserveEventTicketsUseCase(
    facade: SchedulersFacade,
    private val _ticketsRepository: AgendaTicketRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    fun execute(user: UserDomainModel?): LiveData<List<EventWithAllTicketsDomainModel>> =
        applySchedulers(_ticketsRepository.getAgendaSessions()).toLiveData(BackpressureStrategy.LATEST)
}
