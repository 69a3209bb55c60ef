/*
 * Binds a person, if one is given, into a row's avatar view and passes taps on it to the caller's
 * callback.
 */
package com.quaderel.app.ui.global.search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

class PersonSearchViewHolder(view: View): RecyclerView.ViewHolder(view) {

    fun bind(person: IPerson?, listener: (person: IPerson) -> Unit): Unit? =
        person?.let { each ->
            itemView.findViewById<PersonView>(R.id.item_person_avatar_layout).apply {
                setPerson(each, true)
                setOnViewClickListener {
                    listener(each)
                }
            }
            // Makes bind return Unit when a person was bound and null when person is null.
            Unit
        }

}
