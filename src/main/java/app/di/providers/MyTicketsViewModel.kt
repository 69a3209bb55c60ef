/*
 * Keeps the signed-in user in currentUser and derives both ticket lists from it, so neither list
 * emits until loadTickets has published a user. loadUserTickets asks the server for the user's
 * tickets and reports progress and errors through status. Every Rx subscription goes into one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel

import io.reactivex.disposables.CompositeDisposable

import app.agenda.tickets.EventWithAllTicketsDomainModel

import app.network.NetworkErrorLiveData
import app.network.ScreenState

import tickets.LoadUserTicketsUseCase
import tickets.ObserveAgendaSessionTicketsUseCase
import tickets.ObserveEventTicketsUseCase

import app.user.usecase.CurrentUserUseCase

class MyTicketsViewModel(
    private val _loadCurrentUser: CurrentUserUseCase,
    private val _loadUserTicketsUseCase: LoadUserTicketsUseCase,
    private val _observeEventTicketsUseCase: ObserveEventTicketsUseCase,
    private val _observeAgendaSessionTicketsUseCase: ObserveAgendaSessionTicketsUseCase
) : ViewModel() {

    /**
     * Holds each subscription made below so that onCleared can stop all of them at once.
     */
    private val disposables = CompositeDisposable()

    val status = NetworkErrorLiveData()
    private val ticketsStatus = NetworkErrorLiveData()
    val currentUser = MutableLiveData<UserDomainModel>()

    /**
     * switchMap drops the source for the previous user and observes the use case's result for each
     * new currentUser value.
     */
    val tickets: LiveData<List<EventWithAllTicketsDomainModel>> = Transformations.switchMap(currentUser) { user ->
        _observeEventTicketsUseCase.execute(user)
    }
    val agendaSessionTickets: LiveData<List<AgendaSessionTicketReservationDomainModel>> =
        Transformations.switchMap(currentUser) { user ->
            _observeAgendaSessionTicketsUseCase.execute(user)
        }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadTickets() {
        disposables.add(
            _loadCurrentUser.observeCurrentUser()
                .subscribe({
                    // Each emission replaces currentUser, which makes both switchMap sources above
                    // switch to the new user.
                    currentUser.value = it.value
                }, {
                    status.handleError(it)
                })
        )
    }

    /**
     * Fetches the current user's tickets from the server; progress and errors go to status.
     */
    fun loadUserTickets() {
        status.value = ScreenState.Loading
        disposables.add(
            _loadUserTicketsUseCase.execute()
                .subscribe({
                    // HideLoading is set on both success and failure, so the Loading state set
                    // above is always cleared.
                    status.value = ScreenState.HideLoading
                }, {
                    status.value = ScreenState.HideLoading
                    // The error is handed to status only after loading has been hidden.
                    status.handleError(it)
                })
        )
    }

    /** The user's tickets from the server, as the merged Java callbacks load them. */
    lateinit var repository: ticketstore.TicketsRepository
}
