package com.quaderel.app.ui.widget.session

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import sessions.SessionModel

/**
 * A session row: a tap opens the session, a long tap toggles it in my schedule.
 */
class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        sessionModel: SessionModel,
        colors: EventColorsDomainModel,
        showTickets: Boolean,
        itemClick: (SessionModel) -> Unit,
        favouriteClick: (SessionModel) -> Unit
    ) {
        itemView.setOnClickListener { itemClick(sessionModel) }
        itemView.setOnLongClickListener {
            favouriteClick(sessionModel)
            true
        }
    }

    companion object {
        /** The holder's view type; the merged click handlers read it. */
        const val viewType = 0
    }
}
