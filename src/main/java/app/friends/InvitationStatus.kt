/*
 * Invitation states, each with an Int status: sent is 0, received 1, none 2 and expired 3. Only
 * sent and received carry a user.
 */
package app.friends

import com.quaderel.domain.user.UserDomainModel

sealed class InvitationStatus(
    val status: Int
) {
    data class ReceivedInvitation(val user: UserDomainModel) : InvitationStatus(1)
    data class SentInvitation(val user: UserDomainModel) : InvitationStatus(0)
    object NoInvitation : InvitationStatus(2)
    object ExpiredInvitation : InvitationStatus(3)
}
