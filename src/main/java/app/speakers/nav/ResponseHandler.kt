package app.speakers.nav

import app.friends2.FriendInvitationState
import app.friends2.FriendInvitationsViewModel
import io.reactivex.functions.Consumer

/**
 * The invitations were loaded: when [isRefresh] (a pull-to-refresh), the screen is told through
 * LoadingState, which ends the refresh and reports it; the error side is ResponseConsumer.
 */
class ResponseHandler(
    private val isRefresh: Boolean,
    private val viewModel: FriendInvitationsViewModel
) : Consumer<Boolean> {

    override fun accept(result: Boolean) {
        if (isRefresh) {
            viewModel.invitationState.setValue(FriendInvitationState.LoadingState)
        }
    }
}
