/*
 * Backs the friend-invitation screen: invitations is built once, at construction, from the observe
 * use case, while onAccept and onCancel send one request per user and report through
 * invitationState plus the two NetworkErrorLiveData triggers. Every request's subscription goes
 * into disposables, so onCleared cancels any still running. loadInvitations and acceptInvitation
 * run the same hasFriends request, whose outcome goes to ResponseHandler and ResponseConsumer.
 */
package app.friends2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.friends.FriendStatusUseCase
import app.friends.GetFriendsUseCase
import app.friends.GetInvitationsUseCase
import app.friends.HasFriendsUseCase
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel
import app.speakers.nav.ResponseHandler
import app.ui.handlers.ResponseConsumer
import io.reactivex.BackpressureStrategy
import livedata.toLiveData
import app.state.BooleanStateLiveData as ResourceProvider

class FriendInvitationsViewModel(
    context: Context,
    observeFriendInvitationsUseCase: FriendStatusUseCase,
    private val loadFriendInvitationsUseCase: HasFriendsUseCase,
    private val acceptInvitationUseCase: GetFriendsUseCase,
    private val cancelInvitationUseCase: GetInvitationsUseCase,
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val resourceProvider = ResourceProvider(context)
    @JvmField
    val acceptTrigger = NetworkErrorLiveData()
    val cancelTrigger = NetworkErrorLiveData()

    @JvmField
    val invitationState = livedata.LiveEvent<FriendInvitationState>()
    /**
     * Created once with the ViewModel; LATEST is the backpressure strategy handed to toLiveData
     * for the use case's stream.
     */
    val invitations =
        observeFriendInvitationsUseCase.loadFriendInvitations().toLiveData(BackpressureStrategy.LATEST)


    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Subscribes to hasFriends with two handlers built from isCheckingInternet and this view
     * model: ResponseHandler takes results, ResponseConsumer takes errors.
     */
    fun acceptInvitation(isCheckingInternet: Boolean) {
        disposables.add(

            loadFriendInvitationsUseCase.hasFriends().subscribe(ResponseHandler(isCheckingInternet, this), ResponseConsumer(isCheckingInternet, this, 2))
        )
    }

    /** Withdraws the invitation: CancelledState when done; errors go to acceptTrigger, loading to cancelTrigger. */
    fun onCancel(user: UserDomainModel) {
        disposables.add(
            cancelInvitationUseCase.cancelInvitation(user).subscribeWith(
                CancelInvitationObserver(this, acceptTrigger, cancelTrigger, NetworkObserverMode.ALL)
            )
        )
    }

    /** Accepts the invitation: AcceptedState when done; errors go to acceptTrigger, loading to cancelTrigger. */
    fun onAccept(user: UserDomainModel) {
        disposables.add(
            acceptInvitationUseCase.acceptInvitation(user).subscribeWith(
                AcceptInvitationObserver(this, acceptTrigger, cancelTrigger, NetworkObserverMode.ALL)
            )
        )
    }

    /** Loads the pending invitations; acceptInvitation is the first commit's name for this load. */
    fun loadInvitations(isCheckingInternet: Boolean) = acceptInvitation(isCheckingInternet)
}
