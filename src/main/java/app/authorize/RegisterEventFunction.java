/*
 * Turns the current event, delivered as an Optional, into a registration request and returns the
 * register use case's result stream. An event id given at construction takes precedence, and the
 * Optional is consulted only when that id is null. The request is sent through the use case's
 * repository, and a RegisterResultStep runs on success, all wrapped by applySchedulers.
 */
package app.authorize;

import com.quaderel.domain.event.model.EventDomainModel;

import common.Optional;

import io.reactivex.functions.Function;

import java.util.Objects;

import app.registration.RegisterDomainBody;
import register.RegisterResultStep;
import app.registration.RegisterUseCase;

public final class RegisterEventFunction implements Function {
    public final AuthorizeViewModel owner;
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String password;
    public final Integer eventId;

    /**
     * obj must be an Optional, otherwise the cast throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        Integer eventId = this.eventId;
        Optional optionalEvent = (Optional) obj;
        RegisterUseCase registerUseCase = this.owner.registerUseCase;
        // without an explicit event the id of the current event is used, if any
        if (eventId == null) {
            // An empty Optional leaves the id null, so the request is built without an event. For
            // example, with eventId null and an Optional holding an event with id 42, the body
            // carries 42.
            EventDomainModel event = (EventDomainModel) optionalEvent.value;
            eventId = event == null ? null : Integer.valueOf(event.getId());
        }
        RegisterDomainBody request = new RegisterDomainBody(this.firstName, this.lastName, this.email, this.password, eventId);
        // The use case is read from the owner before this check, but it is only dereferenced after
        // it, so a missing use case fails here with NullPointerException.
        Objects.requireNonNull(registerUseCase);
        // RegisterResultStep(registerUseCase, 0) runs only when register emits a success value.
        return registerUseCase.applySchedulers(registerUseCase.repository.register(request).doOnSuccess(new RegisterResultStep(registerUseCase, 0)));
    }

    /**
     * eventId may be null; that is the case that makes apply fall back to the Optional's event.
     */
    public RegisterEventFunction(AuthorizeViewModel owner, String firstName, String lastName, String email, String password, Integer eventId) {
        this.owner = owner;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.eventId = eventId;
    }
}
