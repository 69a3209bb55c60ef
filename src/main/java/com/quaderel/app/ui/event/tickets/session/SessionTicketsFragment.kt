/*
 * Lists agenda-session ticket reservations with an empty-state placeholder and opens ticket
 * details on a tap or after a search. onActivityCreated builds the adapter with colours from the
 * activity-wide EventViewModel. It then reads _ticketsViewModel, whose lazy setup registers the
 * status and ticket observers, and only then calls loadTickets. The ticket observer switches
 * between the list and the placeholder, and the first time the list is non-empty it scrolls once
 * to the next upcoming session. Search is started through setupSearch, and its chosen ticket comes
 * back through onActivityResult.
 */
package com.quaderel.app.ui.event.tickets.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.dashboard.event.EventViewModel
import app.di.providers.MyTicketsViewModel
import actions.OpenTicketReservationAction as TicketDetailsAction

import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.sephora.R

import views.hide
import views.show

import base.BaseFragment

import livedata.observe

import adapters.SessionTicketsAdapter

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_tickets_session.*

import org.joda.time.DateTime

import viewmodel.ViewModelFactory

import injection.FragmentInjector

class SessionTicketsFragment : BaseFragment() {

    companion object {
        val STATE_NONE = 0
    }

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * The observers are registered on first access. That first read must come after
     * _ticketsAdapter is assigned, because the ticket observer calls submitList on it.
     */
    private val _ticketsViewModel: MyTicketsViewModel by lazy {
        lateinit var viewModel: MyTicketsViewModel
        ViewModelProviders.of(this, viewModelFactory).run {
            viewModel = get(MyTicketsViewModel::class.java)
        }
        observe(viewModel.status) {
            showError(it)
        }
        observe(viewModel.agendaSessionTickets) {
            _ticketsAdapter.submitList(it)

            // The adapter gets the list before the visibility switch, whether or not the list is
            // empty.
            if (it.isNullOrEmpty()) {
                tickets_session_recycler_view.hide()
                tickets_session_empty_placeholder.show()
            } else {
                tickets_session_empty_placeholder.hide()
                tickets_session_recycler_view.show()

                // getAndSet(false) clears the flag on the first non-empty list, so the scroll is
                // tried once even if no session is upcoming. Example: sessions at 9:00, 11:00 and
                // 14:00 with now at 10:00 scroll to index 1.
                if (isFirstLoad.getAndSet(false)) {
                    // first reservation after now
                    val now = DateTime().millis
                    // search reservations
                    it.find { reservation ->
                        reservation.agendaSession.startTimestamp > now
                    }?.let { firstReservation ->

                        // scroll to
                        val index = it.indexOf(firstReservation)
                        tickets_session_recycler_view.scrollToPosition(index)
                    }
                }
            }
        }
        return@lazy viewModel
    }

    private val _mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so other fragments of that activity share this instance.
        // activity!! throws if read while detached.
        ViewModelProviders.of(activity!!, viewModelFactory)
            .get(EventViewModel::class.java)
    }

    private lateinit var _ticketsAdapter: SessionTicketsAdapter

    var isFirstLoad = AtomicBoolean(true)

    override fun onSearchCleared() {}

    override fun openSearch() {
        setupSearch(SearchConfig.TicketReservationSearchConfig)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        _ticketsAdapter = SessionTicketsAdapter(_mainViewModel.getEventColors()) {
            onAgendaSessionTicketClick(it)
        }
        // This first read of _ticketsViewModel runs its lazy setup, and any list it already holds
        // is pushed to the adapter at once.
        _ticketsViewModel.agendaSessionTickets.value?.let {
            _ticketsAdapter.submitList(it)
        }
        tickets_session_recycler_view.run {
            addItemDecoration(
                DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                    .apply {
                        setDrawable(
                            ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
                        )
                    }
            )
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            adapter = _ticketsAdapter
        }

        // Loading starts only once the observers and adapter exist, so the result reaches them.
        _ticketsViewModel.loadTickets()
    }

    private fun onAgendaSessionTicketClick(agendaSessionTicket: AgendaSessionTicketReservationDomainModel) {
        // The agenda-session ticket goes in the third slot with the fourth null. The event-ticket
        // branch below fills them the other way round.
        val fragment = TicketDetailsAction(
            _mainViewModel.getEventColors(),
            _ticketsViewModel.currentUser.value!!,
            agendaSessionTicket,
            null
        )
        navigate(fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request 440 with RESULT_OK and data are handled. The type of the
        // SEARCH_RESULT_TICKETS extra picks which ticket is opened, and other types are ignored.
        if (requestCode == 440
            && resultCode == Activity.RESULT_OK
            && data != null) {

            when (val item = data.getSerializableExtra("SEARCH_RESULT_TICKETS")) {
                is EventTicketReservationDomainModel -> {
                    // When no current user is loaded, this branch opens nothing.
                    _ticketsViewModel.currentUser.value?.let {
                        val fragment = TicketDetailsAction(
                            _mainViewModel.getEventColors(),
                            it,
                            null,
                            item
                        )
                        navigate(fragment)
                    }
                }
                is AgendaSessionTicketReservationDomainModel -> {
                    onAgendaSessionTicketClick(item)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets viewModelFactory before either lazy view model can
        // read it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tickets_session, container, false)
    }
}
