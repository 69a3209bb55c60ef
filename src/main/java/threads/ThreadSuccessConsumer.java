package threads;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.data.rest.model.bralavo.BralaVoCommentsWithMetaResponse;

import app.network.ScreenState;
import io.reactivex.functions.Consumer;

/**
 * Takes a thread's loaded comments; kind selects what follows. 3: the comments are shown and the
 * loading indicator hides.
 */
public final class ThreadSuccessConsumer implements Consumer<Object> {
    private final BralaVoThreadViewModel model;
    private final int kind;

    public ThreadSuccessConsumer(BralaVoThreadViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        model.comments.setValue(((BralaVoCommentsWithMetaResponse) value).getBralaVoComments());
        model.loadingLiveData.setValue(ScreenState.HideLoading.INSTANCE);
    }
}
