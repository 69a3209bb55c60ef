/*
 * Binds a paged list of PersonListItem rows into inflated item_friend views. Each bind looks up
 * the section text view and the PersonView, shows or hides the header from the item's hasSection
 * flag, and wires the tap to the constructor's lambda. The diff callback lets PagedListAdapter
 * redraw only the rows whose person id or content changed.
 */
package friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.user.usecase.PersonListItem
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

/**
 * Paged list of friends (layout item_friend): a row whose item has a section shows the first
 * letter of the first name above the person; a tap hands the row's person to [onClickListener].
 */
class FriendsRecyclerAdapter(
    private val onClickListener: (IPerson) -> Unit
) : PagedListAdapter<PersonListItem, FriendsRecyclerAdapter.FriendViewHolder>(friendDiffCallback) {

    class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return FriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false))
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // The paged list gives null for a position that is not loaded yet; the row then keeps
        // whatever it was last bound to.
        val item = getItem(position) ?: return
        val person = item.person
        holder.itemView.findViewById<TextView>(R.id.item_friend_section_text_view).apply {
            visibility = if (item.hasSection) View.VISIBLE else View.GONE
            // Set even when the header is hidden. For example, "anna" shows "A", and an empty
            // first name gives an empty header.
            text = person.firstName.take(1).toUpperCase()
        }
        holder.itemView.findViewById<PersonView>(R.id.item_friend_person_view).apply {
            setPerson(person, false)
            setOnViewClickListener { onClickListener(person) }
        }
    }

    companion object {
        val friendDiffCallback = object : DiffUtil.ItemCallback<PersonListItem>() {
            override fun areItemsTheSame(oldItem: PersonListItem, newItem: PersonListItem): Boolean {
                // The same person id counts as the same row, so a changed name is redrawn in place
                // rather than removed and inserted.
                return oldItem.person.id == newItem.person.id
            }

            override fun areContentsTheSame(oldItem: PersonListItem, newItem: PersonListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
