/*
 * Selects by kind between finishing authorization on the owner and building a Single that obtains
 * a registration token and then sends it. In both branches the incoming value is ignored. The
 * returned Single does no work until it is subscribed, at which point OnSubscribeAction emits the
 * token and SessionStepFunction kind 2 sends it.
 */
package app.authorize;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import subscribe.OnSubscribeAction;

public final class SingleChainFunction implements Function {
    public final int kind;
    public final AuthorizeViewModel owner;

    public SingleChainFunction(AuthorizeViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 behaves the same as kind 0 of SessionStepFunction and
                // SingleFlatMapFunction.
                return this.owner.finishAuthorization();
            // Any kind other than 0 builds the token chain.
            default:
                {
                    AuthorizeViewModel viewModel = this.owner;
                    OnSubscribeAction onSubscribe = new OnSubscribeAction(viewModel, 19);
                    // SingleCreate runs onSubscribe once per subscriber, so each subscription
                    // requests a token again.
                    SingleCreate create = new SingleCreate<>(onSubscribe);
                    // the emitted registration token is passed on to the sending step
                    SessionStepFunction tokenStep = new SessionStepFunction(viewModel, 2);
                    return new SingleFlatMap<>(create, tokenStep);
                }
        }
    }
}
