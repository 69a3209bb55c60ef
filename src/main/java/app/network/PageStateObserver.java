/*
 * Shows the holder's progress indicator while the observed screen state is Loading and hides it
 * for every other state.
 */
package app.network;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import overlay.ProgressIndicator;

import loading.ViewModelHolder;

public final class PageStateObserver implements Observer {
    public final ViewModelHolder viewModelHolder;

    public PageStateObserver(ViewModelHolder viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        ViewModelHolder viewModelHolder = this.viewModelHolder;
        ScreenState screenState = (ScreenState) obj;
        Intrinsics.checkNotNullParameter(viewModelHolder, "this$0");
        // A null state is not an instance of Loading, so it also hides the indicator.
        if (screenState instanceof ScreenState.Loading) {
            ((ProgressIndicator) viewModelHolder.progressIndicator).show();
        } else {
            ((ProgressIndicator) viewModelHolder.progressIndicator).hide();
        }
    }
}
