package app.callback;

import app.exhibitor.repository.ExhibitorRepository;
import exhibitor.LoadBravanoDomainBody;
import exhibitordb.ExhibitorBundleModel;

/**
 * A storing step that a merged callback posts to the database's executor. Kind 2 (the only one the
 * callers use, app/mapping2/DispatchingCallback.java accept kind 10) stores a loaded exhibitor bundle
 * in its repository.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object value;
    public final int kind;

    public DispatchTask(Object target, Object argument, Object value, int kind) {
        this.target = target;
        this.argument = argument;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ExhibitorRepository) this.target).storeBundle((LoadBravanoDomainBody) this.argument, (ExhibitorBundleModel) this.value);
    }
}
