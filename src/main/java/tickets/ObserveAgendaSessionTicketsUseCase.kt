/*
 * Wraps the repository's stored agenda-session reservations in LiveData, after putting the stream
 * on the facade's subscribe and observe schedulers.
 */
package tickets

import androidx.lifecycle.LiveData
import app.agenda.AgendaTicketRepository
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.BackpressureStrategy
import livedata.toLiveData
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The current user's agenda-session ticket reservations, as stored; observed while the screen
 * observes the result.
 */
class ObserveAgendaSessionTicketsUseCase(
    facade: SchedulersFacade,
    private val _ticketsRepository: AgendaTicketRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * LATEST drops older lists the observer has not taken yet and keeps only the newest one.
     */
    fun execute(user: UserDomainModel?): LiveData<List<AgendaSessionTicketReservationDomainModel>> =
        applySchedulers(_ticketsRepository.getReservations()).toLiveData(BackpressureStrategy.LATEST)
}
