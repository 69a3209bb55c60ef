/*
 * Selects by kind between finishing authorization on the owner and building a Single from the
 * owner's account use case. The Single first runs an InboxCallable on subscription, then flat-maps
 * its result through a UseCaseStep, and the use case's schedulers wrap the whole chain. In both
 * branches the incoming value is ignored.
 */
package app.authorize;

import account.AccountUseCase;

import inbox.InboxCallable;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.Objects;

import steps.UseCaseStep;

public final class SingleFlatMapFunction implements Function {
    public final int kind;
    public final AuthorizeViewModel owner;

    public SingleFlatMapFunction(AuthorizeViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return this.owner.finishAuthorization();
            default:
                {
                    AccountUseCase accountUseCase = this.owner.accountUseCase;
                    // Checked before the use case is handed to InboxCallable and UseCaseStep, so a
                    // missing use case fails here rather than later during subscription.
                    Objects.requireNonNull(accountUseCase);
                    InboxCallable callable = new InboxCallable(accountUseCase, 0);
                    // SingleFromCallable defers calling the callable until subscription, and it
                    // delivers a thrown exception as an error of the Single.
                    io.reactivex.internal.operators.single.SingleFromCallable source = new io.reactivex.internal.operators.single.SingleFromCallable<>(callable);
                    UseCaseStep step = new UseCaseStep(accountUseCase, 11);
                    // Schedulers are applied around the flat-mapped chain as a whole, so both the
                    // callable and the step run under them.
                    return accountUseCase.applySchedulers(new SingleFlatMap<>(source, step));
                }
        }
    }
}
