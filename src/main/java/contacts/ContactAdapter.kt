package contacts

/**
 * A contact list; a tapped app user hands the user's phone number to [ContactCallbacks]
 * (CaseClickListenerExtended case 5).
 */
class ContactAdapter {

    interface ContactCallbacks {
        fun onContactClicked(phoneNumber: String?)
    }
}
