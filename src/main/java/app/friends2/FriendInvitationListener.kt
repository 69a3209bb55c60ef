/*
 * Callbacks for per-user profile, accept and cancel actions, plus empty-state and refresh signals.
 */
package app.friends2

import com.quaderel.domain.user.UserDomainModel

interface FriendInvitationListener {

    fun onViewProfile(user: UserDomainModel)

    fun onAccept(user: UserDomainModel)

    fun onCancel(user: UserDomainModel)

    fun onEmptyStateChanged()

    fun refreshInvitations()
}
