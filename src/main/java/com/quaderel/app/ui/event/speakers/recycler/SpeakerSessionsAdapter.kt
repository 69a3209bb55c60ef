/*
 * Lists a speaker's sessions, colours each one by whether its id is in selectedIds, and reports
 * taps and long-tap selection changes through the given callbacks. ListAdapter diffs new lists,
 * matching items by id and comparing contents with equals. selectedIds exists only in this adapter
 * instance, so it starts empty and is lost when the adapter is recreated. Each session's colour is
 * decided from it when the row is bound.
 */
package com.quaderel.app.ui.event.speakers.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * The sessions of a speaker: a tap opens the session, a long tap toggles it in my schedule and
 * reports it with its new state. Sessions in my schedule are shown in the event's primary colour.
 */
class SpeakerSessionsAdapter(
    private val colors: EventColorsDomainModel,
    private val onSessionClick: (AgendaSessionDomainModel) -> Unit,
    val showTickets: Boolean,
    private val onSelectionChange: (AgendaSessionDomainModel, Boolean) -> Unit
) : ListAdapter<AgendaSessionDomainModel, SpeakerSessionsAdapter.SessionHolder>(DIFF) {

    class SessionHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /** Sessions toggled into my schedule on this screen. */
    private val selectedIds = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SessionHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_speaker_session, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: SessionHolder, position: Int) {
        val session = getItem(position)
        holder.nameView.text = session.name
        /**
         * Both colours are parsed on each bind; parseColor throws IllegalArgumentException for a
         * string it cannot read.
         */
        holder.nameView.setTextColor(
            if (session.id in selectedIds) Color.parseColor(colors.primaryColor) else Color.parseColor(colors.textColor)
        )
        holder.itemView.setOnClickListener { onSessionClick(session) }
        holder.itemView.setOnLongClickListener {
            // Toggles membership. For an id not in the set, add returns true, so selected is true.
            // For an id already in it, add returns false, remove returns true, and !true makes
            // selected false.
            val selected = selectedIds.add(session.id) || !selectedIds.remove(session.id)
            // Uses the holder's current position rather than the one it was bound at, so the row
            // drawn again is the one tapped; the new colour comes from that rebind.
            notifyItemChanged(holder.adapterPosition)
            onSelectionChange(session, selected)
            // Returning true consumes the long press, so no normal click follows it.
            true
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AgendaSessionDomainModel>() {
            override fun areItemsTheSame(oldItem: AgendaSessionDomainModel, newItem: AgendaSessionDomainModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AgendaSessionDomainModel, newItem: AgendaSessionDomainModel) =
                oldItem == newItem
        }
    }
}
