package exhibitorcontacts

import com.quaderel.domain.common.IPerson

/**
 * An exhibitor's contact list. A tapped contact person goes to [HostCallbacks] through
 * BoundClickListener case 3.
 */
class ContactsAdapter {

    interface HostCallbacks {
        fun onPersonClicked(person: IPerson)
    }
}
