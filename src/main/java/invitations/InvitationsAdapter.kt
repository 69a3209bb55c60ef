/*
 * RecyclerView adapter showing invitation rows and section header rows from a single flat list.
 * Each item's status value is its view type: 0 and 1 inflate invitation rows, while 2 and 3
 * inflate section headers. Assigning itemList diffs the old list against the new one and
 * dispatches only the changes. Binding wires the row's buttons to the listener.
 */
package invitations

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.userlist.invitations.InvitationViewHolder
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import app.friends.InvitationStatus
import kotlin.properties.Delegates
import app.friends2.FriendInvitationListener
import sections.SectionViewHolder
import views.ViewVisibility

class InvitationsAdapter(
    context: Context,
    private val listener: FriendInvitationListener,
    private val colors: EventColorsDomainModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header titles are read from resources once, when the adapter is built.
     */
    private val friendsTitle = context.getString(R.string.friends_invitations)
    private val outgoingTitle = context.getString(R.string.friends_outgoing_invitations)

    /**
     * Only assigning a new list triggers the diff; changing the current list in place does not
     * notify the view. The starting value is an empty list.
     */
    var itemList: List<InvitationStatus> by Delegates.observable<List<InvitationStatus>>(ArrayList()) { _, oldList, newList ->
        val callback = InvitationDiffCallback(oldList, newList)
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = itemList.size

    /**
     * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this status-to-type
     * mapping.
     */
    override fun getItemViewType(position: Int) = itemList[position].status

    // View types: 0 and 1 are invitation rows, 2 and 3 are section headers
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemList[position].status) {
            0,
            1 -> {
                // The cast holds because onCreateViewHolder builds an InvitationViewHolder for
                // types 0 and 1.
                val invitationHolder = holder as InvitationViewHolder
                val invitation = itemList[position]
                val view = invitationHolder.itemView
                // A status of 0 or 1 on any other InvitationStatus subtype throws here.
                when (invitation) {
                    is InvitationStatus.SentInvitation -> {
                        val acceptButton = view.findViewById<MaterialButton>(R.id.accept_button)
                        // Sent invitations show only the cancel button.
                        ViewVisibility.hide(acceptButton)
                        view.findViewById<MaterialButton>(R.id.cancel_button)
                            .setOnClickListener { listener.onCancel(invitation.user) }
                        val ignoreButton = view.findViewById<MaterialButton>(R.id.ignore_button)
                        ViewVisibility.hide(ignoreButton)
                        invitationHolder.bindUser(view, invitation.user, listener)
                    }
                    is InvitationStatus.ReceivedInvitation -> {
                        // With no colors the accept button keeps its layout styling; a color
                        // string that Color.parseColor cannot read throws.
                        if (colors != null) {
                            val buttonColor = Color.parseColor(colors.primaryColor)
                            val buttonTextColor = Color.parseColor(colors.secondaryColor)
                            view.findViewById<MaterialButton>(R.id.accept_button).setBackgroundTintList(
                                ColorStateList.valueOf(buttonColor))
                            view.findViewById<MaterialButton>(R.id.accept_button).setTextColor(buttonTextColor)
                        }
                        view.findViewById<MaterialButton>(R.id.accept_button)
                            .setOnClickListener { listener.onAccept(invitation.user) }
                        val cancelButton = view.findViewById<MaterialButton>(R.id.cancel_button)
                        ViewVisibility.hide(cancelButton)
                        // The ignore button calls onCancel, the same callback used by cancel on
                        // sent invitations.
                        view.findViewById<MaterialButton>(R.id.ignore_button)
                            .setOnClickListener { listener.onCancel(invitation.user) }
                        invitationHolder.bindUser(view, invitation.user, listener)
                    }
                    else -> throw IllegalStateException("Unexpected item type!")
                }
            }
            // Header rows bind only a title.
            2 -> { (holder as SectionViewHolder).bind(friendsTitle) }
            3 -> { (holder as SectionViewHolder).bind(outgoingTitle) }
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // i is the view type returned by getItemViewType, so an unknown status fails here before
        // binding.
        return when (i) {
            0,
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_friend_invitation, parent, false)
                InvitationViewHolder(
                    view
                )
            }
            2,
            3 -> SectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }
}
