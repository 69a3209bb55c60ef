/*
 * Shows a list of UserDomainModel rows in a RecyclerView, each inflated from item_helpdesk and
 * filled through its PersonView, and passes the tapped person to onClickListener. ListAdapter
 * diffs each submitted list with DIFF_CALLBACK. An equal id marks the same row, and a change in
 * first name, last name, avatar or position rebinds it. Both bind overloads go through bindItem.
 */
package app.presentation.mapping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

class HelpDeskAdapter(
    val onClickListener: (IPerson) -> Unit,
) : ListAdapter<UserDomainModel, HelpDeskAdapter.HelpDeskViewHolder>(
    DIFF_CALLBACK,
) {

    class HelpDeskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserDomainModel>() {
            override fun areContentsTheSame(
                oldItem: UserDomainModel,
                newItem: UserDomainModel,
            ): Boolean {
                // Only these four fields are compared, so a change in any other field of the model
                // does not rebind the row.
                return oldItem.firstName == newItem.firstName &&
                        oldItem.lastName == newItem.lastName &&
                        oldItem.avatar == newItem.avatar &&
                        oldItem.position == newItem.position
            }

            override fun areItemsTheSame(
                oldItem: UserDomainModel,
                newItem: UserDomainModel,
            ): Boolean {
                // Identity is the id alone: a user whose id stays the same keeps its row even when
                // its fields change.
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(
        holder: HelpDeskViewHolder,
        position: Int,
    ) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: HelpDeskViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so a partial change rebinds the whole row just like a full bind.
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HelpDeskViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_helpdesk, parent, false)
        return HelpDeskViewHolder(view)
    }

    private fun bindItem(
        holder: HelpDeskViewHolder,
        position: Int,
    ) {
        val person: IPerson = getItem(position)

        val itemView = holder.itemView
        val personView = itemView.findViewById<PersonView>(R.id.item_helpdesk_person_view)
        personView.setPerson(person, false)
        // The listener is set again on every bind so a recycled row reports its current person,
        // not the one it showed before.
        itemView.setOnClickListener { onClickListener(person) }
    }

}
