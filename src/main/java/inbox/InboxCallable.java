package inbox;

import account.AccountUseCase;

import java.util.concurrent.Callable;

/**
 * A deferred call bound to one use case; kind selects it. Kind 0 gives the account use case's
 * pending read of the signed-in user, made only when the Single built on it is subscribed.
 */
public final class InboxCallable implements Callable {
    public final Object useCase;
    public final int kind;

    public InboxCallable(Object useCase, int kind) {
        this.useCase = useCase;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return ((AccountUseCase) useCase).getUserRepository().getCurrentUser();
    }
}
