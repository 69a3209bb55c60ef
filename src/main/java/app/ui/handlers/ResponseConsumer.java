/*
 * Turns three kinds of RxJava callback into LiveData updates through one Consumer class. The kind
 * value picks the behaviour, and the enabled flag captured at construction switches each branch.
 * The owner must be the view model type that the chosen branch casts to, and each item must fit
 * its kind: a Boolean for kind 0, a pagination meta model for kind 1, and a Throwable for any
 * other kind. Any mismatch throws ClassCastException inside accept.
 */
package app.ui.handlers;

import androidx.lifecycle.ViewModel;

import attachments.AttachmentState;
import attachments.AttachmentUploader;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;

import app.friends2.FriendInvitationState;
import app.friends2.FriendInvitationsViewModel;

import io.reactivex.functions.Consumer;

import domain.privario.PrivaRioPaginationMetaDomainModel;

public final class ResponseConsumer implements Consumer {
    public final int kind;

    public final boolean enabled;

    public final Object owner;

    public ResponseConsumer(boolean enabled, ViewModel viewModel, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                boolean isEnabled = enabled;
                AlreNorViewModel viewModel = (AlreNorViewModel) owner;
                Boolean result = (Boolean) obj;
                if (isEnabled) {
                    // Only the enabled flag decides this branch, so the emitted Boolean's value
                    // does not change the outcome, and when disabled no state is set.
                    viewModel.newPostState.setValue(DiscussionState.Completed.INSTANCE);
                }
                return;
            }
            case 1: {
                boolean isEnabled = enabled;
                AttachmentUploader uploader = (AttachmentUploader) owner;
                PrivaRioPaginationMetaDomainModel meta = (PrivaRioPaginationMetaDomainModel) obj;
                // Enabled publishes the Refreshed singleton; otherwise a new PageLoaded carries
                // the meta model's more-flag and last photo timestamp.
                if (isEnabled) {
                    uploader.state.setValue(AttachmentState.Refreshed.INSTANCE);
                } else {
                    uploader.state.setValue(new AttachmentState.PageLoaded(meta.isMore(), meta.getLastPhotoTimestamp()));
                }
                return;
            }
            default: {
                boolean isEnabled = enabled;
                FriendInvitationsViewModel viewModel = (FriendInvitationsViewModel) owner;
                Throwable throwable = (Throwable) obj;
                // With enabled, the invitation state first moves to ErrorState and the error is
                // reported in ALL mode. Without it, only the error is reported, in WITHOUT_OFFLINE
                // mode, and the invitation state keeps its current value.
                if (isEnabled) {
                    viewModel.invitationState.setValue(FriendInvitationState.ErrorState.INSTANCE);
                    app.network.NetworkErrorLiveData networkErrorLiveData = viewModel.acceptTrigger;
                    networkErrorLiveData.handleError(throwable, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL);
                } else {
                    app.network.NetworkErrorLiveData networkErrorLiveData2 = viewModel.acceptTrigger;
                    networkErrorLiveData2.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                return;
            }
        }
    }
}
