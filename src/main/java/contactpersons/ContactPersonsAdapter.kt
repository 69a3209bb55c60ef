package contactpersons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

/**
 * The contact persons of a partner, one person row each; a tap on a row reports its person.
 */
class ContactPersonsAdapter(
    private val contactPersons: List<IPerson>,
    private val onPersonClick: (IPerson) -> Unit
) : RecyclerView.Adapter<ContactPersonsAdapter.ContactPersonViewHolder>() {

    class ContactPersonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactPersonViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_contact_person, parent, false)
    )

    override fun onBindViewHolder(holder: ContactPersonViewHolder, position: Int) {
        val person = contactPersons[position]
        holder.itemView.findViewById<PersonView>(R.id.item_contact_person_view).setPerson(person, false)
        // The listener is replaced on each bind, so a recycled row reports its current person.
        holder.itemView.setOnClickListener { onPersonClick(person) }
    }

    override fun getItemCount() = contactPersons.size
}
