/*
 * Flattens events with their ticket reservations into one list that holds two kinds of rows, and
 * binds each kind to its own layout. submitList rebuilds the rows and redraws the whole list.
 * getItemViewType picks the kind from each row's runtime type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it and sends a tap to the Listener method for that
 * kind. Both kinds take their logo from the row's event.
 */
package com.quaderel.app.ui.event.tickets.event.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agenda.tickets.EventWithAllTicketsDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import recyclerholders.RecyclerItemViewHolder
import recyclerholders.RecyclerItemViewHolderSecond

/**
 * The user's tickets, event by event: the event ticket (when there is one) followed by the
 * event's session tickets. A tap hands the reservation to the [listener].
 */
class TicketsAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the reservation behind a tapped row, through one method per row kind.
     */
    interface Listener {
        fun onEventReservationSelected(item: EventTicketReservationDomainModel)
        fun onSessionReservationSelected(item: AgendaSessionTicketReservationDomainModel)
    }

    /**
     * Event reservations and session reservations are mixed here as Any; view type and binding are
     * both chosen from each element's runtime type.
     */
    private var rows: List<Any> = emptyList()

    /** Shows [tickets]; null clears the list. */
    fun submitList(tickets: List<EventWithAllTicketsDomainModel>?) {
        // An event's own ticket, when it has one, comes before its session tickets. For example,
        // event A with an event ticket and two session tickets, then event B with no event ticket
        // and one session ticket, give four rows: A's ticket, A's two session tickets, then B's
        // session ticket.
        rows = tickets.orEmpty().flatMap { event ->
            listOfNotNull(event.eventTicketReservation) + event.agendaSessionTicketReservations
        }
        // Redraws every row without diffing, since rows is replaced as a whole.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Any row that is not an event reservation is given the session ticket type.
     */
    override fun getItemViewType(position: Int) =
        if (rows[position] is EventTicketReservationDomainModel) EVENT_TICKET else SESSION_TICKET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == EVENT_TICKET) {
            RecyclerItemViewHolderSecond(inflater.inflate(R.layout.item_search_event_ticket, parent, false))
        } else {
            RecyclerItemViewHolder(inflater.inflate(R.layout.item_search_agenda_session_ticket, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows hold only these two types, as built by submitList; each branch uses the ids of the
        // layout inflated for its type.
        when (val row = rows[position]) {
            is EventTicketReservationDomainModel -> holder.itemView.run {
                val logo = findViewById<ImageView>(R.id.item_set_logo_image_view)
                findViewById<TextView>(R.id.item_set_title_text_view).text = row.event.name
                findViewById<TextView>(R.id.item_set_subname_text_view).text = row.name
                loadLogo(row.event.logo?.url, logo)
                setOnClickListener { listener.onEventReservationSelected(row) }
            }
            is AgendaSessionTicketReservationDomainModel -> holder.itemView.run {
                val logo = findViewById<ImageView>(R.id.item_sast_logo_image_view)
                findViewById<TextView>(R.id.item_sast_title_text_view).text = row.agendaSession.name
                findViewById<TextView>(R.id.item_sast_subname_text_view).text = row.name
                // Session tickets also take their logo from the event the reservation belongs to.
                loadLogo(row.event.logo?.url, logo)
                setOnClickListener { listener.onSessionReservationSelected(row) }
            }
        }
    }

    /**
     * clipToOutline crops the image to the view's outline; the same placeholder drawable is shown
     * while loading and when loading fails.
     */
    private fun loadLogo(url: String?, logo: ImageView) {
        logo.clipToOutline = true
        Picasso.get()
            .load(url)
            .placeholder(R.drawable.icon_event_logo_placeholder)
            .error(R.drawable.icon_event_logo_placeholder)
            .into(logo)
    }

    private companion object {
        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val EVENT_TICKET = 1
        const val SESSION_TICKET = 2
    }
}
