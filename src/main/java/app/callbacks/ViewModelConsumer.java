package app.callbacks;

import bralavo.BralaVoViewModel;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import io.reactivex.functions.Consumer;

/**
 * The error consumer of a view model's request, by kind. Kind 12: the feed wall's reload of a
 * component it has already loaded; the error shows, without the offline state.
 */
public final class ViewModelConsumer implements Consumer {
    public final Object owner;

    public final int kind;

    public ViewModelConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        ((BralaVoViewModel) owner).networkFailureLiveData.handleError((Throwable) obj, NetworkObserverMode.WITHOUT_OFFLINE);
    }
}
