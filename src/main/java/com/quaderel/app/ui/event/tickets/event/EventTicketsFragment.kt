/*
 * Lists the event's tickets and opens a ticket reservation screen when an event or session
 * reservation is chosen. A choice arrives either from the list through the TicketsAdapter listener
 * callbacks or from a search result returned to onActivityResult. Ticket data and network status
 * flow from MyTicketsViewModel into the adapter and the error display, and the activity-scoped
 * EventViewModel supplies the colours sent with each reservation. An AtomicBoolean lets only one
 * reservation navigation through until onSearchDismissed clears it. Two navigation listeners are
 * kept for different lifetimes: one for the view and one for the resumed period.
 */
package com.quaderel.app.ui.event.tickets.event

import actions.OpenTicketReservationAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment as BaseSearchFragment
import app.dashboard.event.EventViewModel
import destinations.FragmentDestinationListener
import injection.inject
import javax.inject.Inject
import livedata.observe
import navigation.NavDestinationListener
import app.network.ScreenState
import app.agenda.tickets.EventWithAllTicketsDomainModel as TicketItem
import app.di.providers.MyTicketsViewModel
import viewmodel.ViewModelFactory
import views.hide
import views.show
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.ui.event.tickets.event.recycler.TicketsAdapter
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.sephora.R
import java.util.concurrent.atomic.AtomicBoolean

class EventTicketsFragment : BaseSearchFragment(), TicketsAdapter.Listener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in onActivityCreated; if onEventTicketsUpdate runs before then, the lateinit access
     * throws.
     */
    private lateinit var _ticketsAdapter: TicketsAdapter

    /**
     * Observers for status and tickets are registered once, on the first access of this lazy
     * value, which happens in onActivityCreated.
     */
    private val ticketsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[MyTicketsViewModel::class.java].apply {
            observe(status, this@EventTicketsFragment::updateNetworkState)
            observe(tickets, this@EventTicketsFragment::onEventTicketsUpdate)
        }
    }

    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val navDestinationListener = NavDestinationListener(this)
    private val fragmentDestinationListener = FragmentDestinationListener(this, 1)
    /**
     * True once a reservation navigation has started; it is cleared only in onSearchDismissed.
     */
    private val reservationPending = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tickets_event, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created before ticketsViewModel is first touched, because that first
        // access registers the tickets observer that calls onEventTicketsUpdate, which uses the
        // adapter.
        _ticketsAdapter = TicketsAdapter(this)
        // Fills the list with any tickets the view model already holds, before the load calls
        // below.
        ticketsViewModel.tickets.value?.let {
            _ticketsAdapter.submitList(it)
        }
        view!!.findViewById<RecyclerView>(R.id.tickets_event_recycler_view).run {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).run {
                    // getDrawable(...)!! throws if the divider drawable cannot be loaded.
                    setDrawable(context.getDrawable(R.drawable.item_space_divider_1dp)!!)
                    this
                }
            )
            itemAnimator = null
            adapter = _ticketsAdapter
        }
        ticketsViewModel.loadTickets()
        ticketsViewModel.loadUserTickets()

        val navController = findNavController()
        // This listener stays registered while the view exists and is removed in onDestroyView;
        // navDestinationListener is registered only between onResume and onPause.
        navController.addOnDestinationChangedListener(fragmentDestinationListener)
    }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(fragmentDestinationListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        findNavController().addOnDestinationChangedListener(navDestinationListener)
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(navDestinationListener)
    }

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    /**
     * With no user there is no navigation, and the pending flag stays as it was. Otherwise
     * getAndSet(true) returns the previous value, so only the first call after a reset navigates.
     * With the flag false, it returns false, sets the flag to true and opens the reservation; a
     * second tap then sees true and does nothing.
     */
    override fun onEventReservationSelected(item: EventTicketReservationDomainModel) {
        if (ticketsViewModel.currentUser.value == null) return
        if (reservationPending.getAndSet(true).not()) {
            ticketsViewModel.currentUser.value?.let {
                val drawableColors = mainViewModel.getEventColors()
                navigate(
                    OpenTicketReservationAction(
                        drawableColors = drawableColors,
                        user = it,
                        sessionTicketReservation = null,
                        eventTicketReservation = item
                    )
                )
            }
        }
    }

    /**
     * Same guard as onEventReservationSelected, but with the session reservation set and the event
     * reservation left null.
     */
    override fun onSessionReservationSelected(item: AgendaSessionTicketReservationDomainModel) {
        ticketsViewModel.currentUser.value?.let {
            if (reservationPending.getAndSet(true).not()) {
                val drawableColors = mainViewModel.getEventColors()
                navigate(
                    OpenTicketReservationAction(
                        drawableColors = drawableColors,
                        user = it,
                        sessionTicketReservation = item,
                        eventTicketReservation = null
                    )
                )
            }
        }
    }

    /**
     * Re-applies the ticket reservation search config and clears the pending flag, so the next
     * selection can navigate again.
     */
    override fun onSearchDismissed() {
        setupSearch(SearchConfig.TicketReservationSearchConfig)
        reservationPending.set(false)
    }

    override fun onSearchCleared() {
        /* no-op */
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 440 and non-null data is handled. The
        // SEARCH_RESULT_TICKETS extra is routed by its type to the matching selection handler; any
        // other type, or a missing extra, is ignored.
        if (requestCode == 440 && resultCode == Activity.RESULT_OK && data != null) {
            data.getSerializableExtra("SEARCH_RESULT_TICKETS")?.let {
                when (it) {
                    is EventTicketReservationDomainModel -> onEventReservationSelected(it)
                    is AgendaSessionTicketReservationDomainModel -> onSessionReservationSelected(
                        it
                    )
                }
            }
        }
    }

    /**
     * Every status emission from the view model is passed to showError.
     */
    private fun updateNetworkState(networkUIModel: ScreenState) {
        showError(networkUIModel)
    }

    private fun onEventTicketsUpdate(tickets: List<TicketItem>?) {
        _ticketsAdapter.submitList(tickets)
        // Show the placeholder instead of the list when there are no tickets
        if (tickets.isNullOrEmpty()) {
            view!!.findViewById<View>(R.id.tickets_event_recycler_view).hide()
            view!!.findViewById<View>(R.id.tickets_event_empty_placeholder).show()
        } else {
            view!!.findViewById<View>(R.id.tickets_event_empty_placeholder).hide()
            view!!.findViewById<View>(R.id.tickets_event_recycler_view).show()
        }
    }

    companion object {
        const val defaultState = 0
    }
}
