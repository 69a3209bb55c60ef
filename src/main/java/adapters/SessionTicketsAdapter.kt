/*
 * Lists session ticket reservations through ListAdapter, which works out the difference between
 * submitted lists with DIFF. Each row shows the session name, the ticket name and the event logo,
 * and a tap passes that ticket to the callback.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import recyclerholders.RecyclerItemViewHolder

/**
 * The user's session tickets: the session name, the ticket name in the event's primary colour and
 * the event logo; a tap hands the ticket to [onTicketClick].
 */
class SessionTicketsAdapter(
    private val colors: EventColorsDomainModel?,
    private val onTicketClick: (AgendaSessionTicketReservationDomainModel) -> Unit
) : ListAdapter<AgendaSessionTicketReservationDomainModel, RecyclerItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_search_agenda_session_ticket, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val ticket = getItem(position)
        holder.itemView.run {
            val logo = findViewById<ImageView>(R.id.item_sast_logo_image_view)
            // Clips the logo to its view's outline, so a shaped background in the layout also
            // crops the loaded image.
            logo.clipToOutline = true
            findViewById<TextView>(R.id.item_sast_title_text_view).text = ticket.agendaSession.name
            findViewById<TextView>(R.id.item_sast_subname_text_view).run {
                text = ticket.name
                // Without colours the ticket name keeps the layout's text colour. primaryColor
                // must be a colour string that Color.parseColor accepts, or binding throws.
                colors?.let { setTextColor(Color.parseColor(it.primaryColor)) }
            }
            // A null logo url or a failed load leaves the placeholder in the view, so a row never
            // keeps the logo of the row it was recycled from.
            Picasso.get()
                .load(ticket.event.logo?.url)
                .placeholder(R.drawable.icon_event_logo_placeholder)
                .error(R.drawable.icon_event_logo_placeholder)
                .into(logo)
            setOnClickListener { onTicketClick(ticket) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AgendaSessionTicketReservationDomainModel>() {
            // A row is the same ticket only when both the session id and the ticket name match.
            // Two differently named tickets of one session are therefore separate rows.
            override fun areItemsTheSame(
                oldItem: AgendaSessionTicketReservationDomainModel,
                newItem: AgendaSessionTicketReservationDomainModel
            ) = oldItem.agendaSession.id == newItem.agendaSession.id && oldItem.name == newItem.name

            // Contents are compared with equals, so a change to any field of the reservation
            // rebinds the row.
            override fun areContentsTheSame(
                oldItem: AgendaSessionTicketReservationDomainModel,
                newItem: AgendaSessionTicketReservationDomainModel
            ) = oldItem == newItem
        }
    }
}
