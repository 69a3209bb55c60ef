/*
 * Shows PersonListItem rows as PersonView rows inflated from item_attendee. ListAdapter compares
 * each submitted list with the previous one on person id and item equality, so only changed rows
 * are rebound.
 */
package attendees

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.user.usecase.PersonListItem
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

/**
 * The attendees list: one PersonView row per person; a tap hands the person to [onPersonClick].
 */
class AttendeesAdapter(
    private val onPersonClick: (IPerson) -> Unit
) : ListAdapter<PersonListItem, AttendeesAdapter.PersonViewHolder>(DIFF) {

    class PersonViewHolder(val personView: PersonView) : RecyclerView.ViewHolder(personView)

    /**
     * The cast needs item_attendee's root view to be a PersonView, or creating a row throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PersonViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_attendee, parent, false) as PersonView
    )

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val person = getItem(position).person
        holder.personView.setPerson(person, true)
        /**
         * The lambda holds the person bound here, so a recycled row reports the person it shows
         * now.
         */
        holder.personView.setOnViewClickListener { onPersonClick(person) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PersonListItem>() {
            // Rows with the same person id count as one item, so a changed entry is updated in
            // place. Contents are compared by == on the whole PersonListItem.
            override fun areItemsTheSame(oldItem: PersonListItem, newItem: PersonListItem) =
                oldItem.person.id == newItem.person.id

            override fun areContentsTheSame(oldItem: PersonListItem, newItem: PersonListItem) =
                oldItem == newItem
        }
    }
}
