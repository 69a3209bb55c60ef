/*
 * Binds a fixed list of contacts into rows that share one layout, each holding a PersonView and a
 * video-call button. The sealed ContactItem type decides the binding. A User row opens the profile
 * on tap and shows the call button only when the user has a uuid. A Person row opens the contact
 * page and always hides the button. Every action goes back to the Listener, and the list is fixed
 * at construction with no setter.
 */
package com.quaderel.app.ui.event.bravano.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.exhibitor.model.ContactItem
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import views.hide
import views.show

/**
 * An exhibitor's contacts: app users (tap opens the profile; the call button starts a video call)
 * and contact persons without an account (tap opens the contact page).
 */
class ContactPersonsAdapter(
    private val contacts: List<ContactItem>,
    private val listener: Listener,
    private val eventColors: EventColorsDomainModel
) : RecyclerView.Adapter<ContactPersonsAdapter.ContactViewHolder>() {

    interface Listener {
        fun onUserClick(user: UserDomainModel)
        fun onContactPersonClick(person: IPerson)
        /**
         * Receives the contact's non-empty uuid, captured when the row was bound.
         */
        fun startJitsiCall(contactUserUuid: String)
    }

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_exhibitor_contact, parent, false)
    )

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val personView = holder.itemView.findViewById<PersonView>(R.id.item_exhibitor_contact_person_view)
        val callButton = holder.itemView.findViewById<ImageButton>(R.id.item_exhibitor_contact_video_call_button)
        // Both branches set the click listener and the button's visibility, because a recycled row
        // may still carry those from a contact of the other kind.
        when (val contact = contacts[position]) {
            is ContactItem.User -> {
                personView.setPerson(contact.user, false)
                holder.itemView.setOnClickListener { listener.onUserClick(contact.user) }
                val uuid = contact.user.uuid
                if (uuid.isNullOrEmpty()) {
                    callButton.hide()
                } else {
                    callButton.show()
                    // parseColor throws IllegalArgumentException when primaryColor is not a valid
                    // color string such as "#RRGGBB".
                    callButton.imageTintList = ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
                    callButton.setOnClickListener { listener.startJitsiCall(uuid) }
                }
            }
            is ContactItem.Person -> {
                personView.setPerson(contact.person, false)
                holder.itemView.setOnClickListener { listener.onContactPersonClick(contact.person) }
                callButton.hide()
            }
        }
    }
}
