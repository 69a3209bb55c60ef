package threads;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import io.reactivex.functions.Consumer;

/**
 * Takes the error of a thread's load; kind selects how it shows. 2: as a network failure of the
 * thread screen, in every mode.
 */
public final class ThreadErrorConsumer implements Consumer<Throwable> {
    private final BralaVoThreadViewModel model;
    private final int kind;

    public ThreadErrorConsumer(BralaVoThreadViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        model.networkFailureLiveData.handleError(error, NetworkObserverMode.ALL);
    }
}
