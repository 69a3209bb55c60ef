/*
 * Chooses one of three steps of the authorization flow by kind and returns the resulting value or
 * stream. Kind 0 delegates to the owner's finishAuthorization, kind 1 loads events through the
 * preload use case's repository, and any other kind sends the incoming value as a registration
 * token through the token use case, with that use case's schedulers applied.
 */
package app.authorize;

import app.event.usecase.EventsPreloadUseCase;

import fcm.SendFCMRegistrationTokenUseCase;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class SessionStepFunction implements Function {
    /**
     * Fixed at construction; 0 and 1 select the first two branches, and every other value selects
     * the token branch.
     */
    public final int kind;
    public final AuthorizeViewModel owner;

    public SessionStepFunction(AuthorizeViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // The incoming value is ignored in this branch and in kind 1.
                return this.owner.finishAuthorization();
            case 1:
                {
                    EventsPreloadUseCase preloadUseCase = this.owner.eventsPreloadUseCase;
                    return preloadUseCase.applySchedulers(preloadUseCase.repository.loadEvents());
                }
            default:
                {
                    // Here the incoming value must be a String token, otherwise the cast throws
                    // ClassCastException.
                    String registrationToken = (String) obj;
                    SendFCMRegistrationTokenUseCase tokenUseCase = this.owner.sendFcmRegistrationTokenUseCase;
                    // Fails fast with NullPointerException when the owner has no token use case,
                    // before the repository call is made.
                    Objects.requireNonNull(tokenUseCase);
                    return tokenUseCase.applySchedulers(tokenUseCase.repository.sendRegistrationToken(registrationToken));
                }
        }
    }
}
