package xm

import user.User

/**
 * The server's answer that carries the user's contacts; the friends repository stores only
 * [contacts] (the merged listener's default mode, app/inbox/ui/MultiActionListener.java).
 */
data class ContactsResponse(@JvmField val contacts: List<User>)
