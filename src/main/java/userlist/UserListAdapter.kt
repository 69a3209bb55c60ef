/*
 * Shows UserDomainModel items in a RecyclerView through ListAdapter, so submitted lists are diffed
 * with userDiffCallback instead of being fully redrawn. Each row is inflated from item_user into a
 * UserViewHolder. Binding passes the item together with the click callback given to the
 * constructor, so a tap reports the user of that row.
 */
package userlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

class UserListAdapter(
    _onClickListener: (UserDomainModel) -> Unit
) : ListAdapter<UserDomainModel, UserViewHolder>(userDiffCallback) {

    private val onClickListener: (UserDomainModel) -> Unit = _onClickListener

    companion object {
        /**
         * Rows count as the same item when their ids match, and as unchanged when the models are
         * equal by ==. An id match with differing contents leads to a rebind of that row.
         */
        val userDiffCallback = object : DiffUtil.ItemCallback<UserDomainModel>() {
            override fun areItemsTheSame(oldItem: UserDomainModel, newItem: UserDomainModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UserDomainModel, newItem: UserDomainModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position), onClickListener)
    }

    /**
     * Both branches do a full bind, so change payloads never lead to a partial update.
     */
    override fun onBindViewHolder(holder: UserViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.bind(getItem(position), onClickListener)
        } else {
            holder.bind(getItem(position), onClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false))
    }
}
