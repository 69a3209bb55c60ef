/*
 * Binds the general schedule's items into `SessionViewHolder` rows, binding only `Session` items.
 * `selectedIds` is rebuilt from each item's `inMySchedule` on every `setItems` and then updated on
 * each toggle. A row that scrolls out and back in therefore shows the toggled state rather than
 * the original one.
 */
package com.quaderel.app.ui.widget.session

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.agenda.SessionItemDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import sessions.SessionModel

/**
 * The sessions of the general schedule. Toggling a session reports it with its new state, the
 * opposite of whether it was in my schedule when bound.
 */
class SessionsRecyclerAdapter(
    private val colors: EventColorsDomainModel,
    private val onSessionClick: (SessionModel) -> Unit,
    private val showTickets: Boolean,
    private val onSelectionChange: (SessionModel, Boolean) -> Unit
) : RecyclerView.Adapter<SessionViewHolder>() {

    /**
     * Holds the shown items, indexed by adapter position.
     */
    private val items = mutableListOf<SessionItemDomainModel>()

    /** Sessions in my schedule: as the items give them, then as toggled on this screen. */
    private val selectedIds = mutableSetOf<Int>()

    fun setItems(newItems: List<SessionItemDomainModel>) {
        items.clear()
        items.addAll(newItems)
        // Clearing drops toggles made on this screen; the new items' `inMySchedule` values become
        // the state.
        selectedIds.clear()
        newItems.forEach { if (it is SessionItemDomainModel.Session && it.inMySchedule) selectedIds.add(it.session.id) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every view type gets the same `item_session` layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder =
        SessionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_session, parent, false))

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val item = items[position]
        // Items of any other kind are not bound.
        if (item is SessionItemDomainModel.Session) {
            // The toggle's new state is read from `selectedIds` at click time. For example, if
            // session 7 is absent, it is added and `onSelectionChange(session, true)` is called; a
            // second tap removes it and reports false.
            holder.bind(
                sessionModel = item.session,
                colors = colors,
                showTickets = showTickets,
                inMySchedule = item.session.id in selectedIds,
                itemClick = onSessionClick,
                favouriteClick = { session ->
                    val selected = !selectedIds.contains(session.id)
                    if (selected) selectedIds.add(session.id) else selectedIds.remove(session.id)
                    onSelectionChange(session, selected)
                }
            )
        }
    }
}
