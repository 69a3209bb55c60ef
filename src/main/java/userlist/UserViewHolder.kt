/*
 * Binds one UserDomainModel to an item_user row. It sets the first and last name texts, the
 * avatar, and a click handler that passes this user to the callback.
 */
package userlist

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(userDomainModel: UserDomainModel, listener: (UserDomainModel) -> Unit) {
        // The handler is reset on every bind because recycled holders would otherwise report the
        // user they were bound to before.
        itemView.setOnClickListener { listener(userDomainModel) }
        itemView.findViewById<TextView>(R.id.item_user_first_name_text_view).text = userDomainModel.firstName
        itemView.findViewById<TextView>(R.id.item_user_last_name_text_view).text = userDomainModel.lastName
        itemView.findViewById<AvatarView>(R.id.item_user_avatar_view).setPersonAvatar(userDomainModel)
    }
}
