package checkinlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkinusers.CheckInUserItem
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/**
 * The users of a check-in list, each with a check box; ticking or unticking it hands the user and
 * the new state to [onCheckChange].
 */
class CheckInAdapter(
    private val onCheckChange: (UserDomainModel, Boolean) -> Unit
) : ListAdapter<CheckInUserItem, CheckInAdapter.CheckInViewHolder>(DIFF) {

    class CheckInViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        val personView: PersonView = itemView.findViewById(R.id.item_check_in_person_view)
        val checkBox: CheckBox = itemView.findViewById(R.id.item_check_in_check_box)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckInViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_check_in_user, parent, false)
    )

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        val item = getItem(position)
        holder.personView.setPerson(item.user, false)
        // The listener is dropped before the state is set, so binding does not report a change.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.checkedIn
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> onCheckChange(item.user, isChecked) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CheckInUserItem>() {
            override fun areItemsTheSame(oldItem: CheckInUserItem, newItem: CheckInUserItem) =
                oldItem.user.id == newItem.user.id

            override fun areContentsTheSame(oldItem: CheckInUserItem, newItem: CheckInUserItem) =
                oldItem == newItem
        }
    }
}
