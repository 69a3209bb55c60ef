package com.quaderel.app.ui.widget.session

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.quaderel.sephora.R
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import sessions.SessionModel

/**
 * A session row, its start time and name: a tap opens the session; its "My agenda" button, or a long
 * tap, toggles it in my schedule.
 */
class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        sessionModel: SessionModel,
        colors: EventColorsDomainModel,
        showTickets: Boolean,
        inMySchedule: Boolean,
        itemClick: (SessionModel) -> Unit,
        favouriteClick: (SessionModel) -> Unit
    ) {
        itemView.findViewById<TextView>(R.id.item_session_time_text_view).text =
            DateFormat.getTimeFormat(itemView.context).format(sessionModel.startTime)
        itemView.findViewById<TextView>(R.id.item_session_name_text_view).text = sessionModel.name
        val myAgendaButton = itemView.findViewById<TextWithTickButton>(R.id.item_session_my_agenda_button)
        myAgendaButton.setEventColors(colors)
        if (inMySchedule) myAgendaButton.select() else myAgendaButton.unselect()
        myAgendaButton.setOnClickListener {
            if (myAgendaButton.isSelected) myAgendaButton.unselect() else myAgendaButton.select()
            favouriteClick(sessionModel)
        }
        itemView.setOnClickListener { itemClick(sessionModel) }
        itemView.setOnLongClickListener {
            if (myAgendaButton.isSelected) myAgendaButton.unselect() else myAgendaButton.select()
            favouriteClick(sessionModel)
            true
        }
    }

    companion object {
        /** The holder's view type; the merged click handlers read it. */
        const val viewType = 0
    }
}
