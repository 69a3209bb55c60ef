package com.quaderel.app.ui.widget.userlist.invitations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.friends2.FriendInvitationListener
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/**
 * A row of the invitations list: the other user, whose profile opens on a tap; the adapter sets
 * the accept, cancel and ignore buttons.
 */
class InvitationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindUser(view: View, user: UserDomainModel, listener: FriendInvitationListener) {
        view.setOnClickListener { listener.onViewProfile(user) }
        view.findViewById<TextView>(R.id.item_invitation_name_text_view).text = "${user.firstName} ${user.lastName}"
        view.findViewById<AvatarView>(R.id.item_invitation_avatar_view).setPersonAvatar(user)
    }
}
