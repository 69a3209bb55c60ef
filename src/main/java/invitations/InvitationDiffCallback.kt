/*
 * Tells DiffUtil how two invitation lists differ. Items count as the same when their status values
 * match, and as unchanged when they are equal under ==.
 */
package invitations

import androidx.recyclerview.widget.DiffUtil
import app.friends.InvitationStatus

class InvitationDiffCallback(
    private val oldList: List<InvitationStatus>,
    private val newList: List<InvitationStatus>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
            = oldList[oldItemPosition].status == newList[newItemPosition].status
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
            = oldList[oldItemPosition] == newList[newItemPosition]
}
