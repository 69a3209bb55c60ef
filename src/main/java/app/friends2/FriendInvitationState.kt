/*
 * States for invitationState: AcceptInvitationObserver posts AcceptedState,
 * CancelInvitationObserver posts CancelledState.
 */
package app.friends2

sealed class FriendInvitationState {

    object LoadingState : FriendInvitationState()

    object AcceptedState : FriendInvitationState()

    object CancelledState : FriendInvitationState()

    object ErrorState : FriendInvitationState()
}
