/*
 * Binds a mixed list of section titles, event-ticket rows and agenda-session-ticket rows into one
 * RecyclerView. Each item's kind picks the layout and holder class in onCreateViewHolder.
 * onBindViewHolder then chooses the branch from the holder's class and casts the item to the
 * matching TicketSection subtype. Ticket rows pass their reservation to the Listener when tapped.
 * Replacing itemList redraws the whole list through ItemListObserver.
 */
package com.quaderel.app.ui.event.tickets.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso

import sections.SectionViewHolder

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import kotlinx.android.synthetic.main.item_search_agenda_session_ticket.view.*
import kotlinx.android.synthetic.main.item_search_event_ticket.view.*

import recyclerholders.RecyclerItemViewHolder
import recyclerholders.RecyclerItemViewHolderSecond

import app.agenda.tickets.TicketSection

class CommonTicketsRecyclerAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the two ticket row kinds call into this; section title rows get no click handler.
     */
    interface Listener {
        fun onEventTicketClick(ticket: EventTicketReservationDomainModel)
        fun onAgendaSessionTicketClick(ticket: AgendaSessionTicketReservationDomainModel)
    }

    /**
     * Only assigning a new list triggers notifyDataSetChanged through ItemListObserver. The
     * default is an empty list, so getItemCount starts at 0.
     */
    var itemList: List<TicketSection> by ItemListObserver(emptyList())

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Kind must be 0, 1 or 2 to match the branches in onCreateViewHolder; any other value
        // makes it throw IllegalArgumentException.
        return itemList[position].kind
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each row is inflated with attach set to false because RecyclerView attaches it
            // itself. The return inside the inline run exits onCreateViewHolder directly.
            0 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_section,
                    parent,
                    false
                ).run {
                    return SectionViewHolder(this)
                }
            }
            1 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_event_ticket,
                    parent,
                    false
                ).run {
                    return RecyclerItemViewHolderSecond(this)
                }
            }
            2 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_agenda_session_ticket,
                    parent,
                    false
                ).run {
                    return RecyclerItemViewHolder(this)
                }
            }
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecyclerItemViewHolderSecond -> {
                // Kind 1 must always belong to TicketSection.EventSection; a mismatched kind
                // throws ClassCastException here.
                val sectionTicket = itemList[position] as TicketSection.EventSection
                val eventTicket = sectionTicket.eventTicketReservation

                val clickListener = listener::onEventTicketClick
                holder.itemView.run {
                    item_set_logo_image_view.clipToOutline = true
                    item_set_title_text_view.text = eventTicket.event.name
                    item_set_subname_text_view.text = eventTicket.name

                    // The same drawable is shown while loading and when the load fails. The null
                    // callback means nothing is told when loading ends.
                    Picasso.get()
                        .load(eventTicket.event.logo?.url)
                        .run {
                            placeholder(R.drawable.icon_event_logo_placeholder)
                            error(R.drawable.icon_event_logo_placeholder)
                            into(item_set_logo_image_view, null)
                        }

                    // Setting the listener on every bind replaces the one left from the item this
                    // recycled view showed before.
                    setOnClickListener {
                        clickListener(eventTicket)
                    }
                }
            }
            is RecyclerItemViewHolder -> {
                // Kind 2 must be a TicketSection.AgendaSessionSection. The title comes from the
                // session, while the logo comes from its parent event.
                val sectionTicket = itemList[position]
                        as TicketSection.AgendaSessionSection
                val agendaSessionTicket = sectionTicket.agendaSessionTicketReservation

                val clickListener = listener::onAgendaSessionTicketClick
                holder.itemView.run {
                    item_sast_logo_image_view.clipToOutline = true
                    item_sast_title_text_view.text = agendaSessionTicket.agendaSession.name
                    item_sast_subname_text_view.text = agendaSessionTicket.name

                    Picasso.get()
                        .load(agendaSessionTicket.event.logo?.url)
                        .run {
                            placeholder(R.drawable.icon_event_logo_placeholder)
                            error(R.drawable.icon_event_logo_placeholder)
                            into(item_sast_logo_image_view, null)
                        }

                    setOnClickListener {
                        clickListener(agendaSessionTicket)
                    }
                }
            }
            is SectionViewHolder -> {
                val sectionTicket = itemList[position]
                        as TicketSection.SectionTitle

                holder.bind(sectionTicket.title)
            }
        }
    }

    private inner class ItemListObserver(
        initialValue: List<TicketSection>
    ) : ObservableProperty<List<TicketSection>>(initialValue) {
        /**
         * Runs after every assignment, even if the new list equals the old one, and redraws all
         * rows instead of computing a diff.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<TicketSection>,
            newValue: List<TicketSection>
        ) {
            notifyDataSetChanged()
        }
    }
}
