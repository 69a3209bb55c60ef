/*
 * Builds a fresh view model on each get() from four positional providers, with mode choosing which
 * view model. Every dependency is pulled from its provider at that call, so the providers are only
 * touched when a view model is actually requested. The casts tie each position to one type per
 * mode, so providers wired in the wrong order fail with ClassCastException on the first get().
 */
package app.di.providers;

import app.changepassword.ChangePasswordViewModel;

import password.PasswordValidationUseCase;

import password.PasswordsEqualityUseCase;
import account.ChangePasswordUseCase;

import credentials.CredentialsValidationUseCase;

import javax.inject.Provider;

import tickets.LoadUserTicketsUseCase;
import tickets.ObserveEventTicketsUseCase;
import tickets.ObserveAgendaSessionTicketsUseCase;

import app.user.usecase.CurrentUserUseCase;

public final class MultiProvider implements Provider {

    /**
     * These are positional slots whose meaning depends on mode: the same slot holds a ticket use
     * case for one view model and a password use case for the other.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public final int mode;

    public MultiProvider(Provider source0, Provider source,
                         Provider moduleProvider, Provider defaultParameterProvider, int mode) {
        this.mode = mode;

        this.firstProvider = source0;
        this.secondProvider = source;
        this.thirdProvider = moduleProvider;
        this.fourthProvider = defaultParameterProvider;
    }

    @Override
    public Object get() {
        // Only 0 is matched; any other value reaches the default branch.
        switch (this.mode) {
            case 0:
                // Mode 0 expects, in this order: the current-user, load-tickets, event-tickets and
                // session-tickets use cases.
                return new MyTicketsViewModel((CurrentUserUseCase) firstProvider.get(),
                        (LoadUserTicketsUseCase) secondProvider.get(),
                        (ObserveEventTicketsUseCase) thirdProvider.get(),
                        (ObserveAgendaSessionTicketsUseCase) fourthProvider.get());
            default:
                // Every other mode expects, in this order: the password-validation,
                // passwords-equality, credentials-validation and change-password use cases.
                return new ChangePasswordViewModel((PasswordValidationUseCase) firstProvider.get(),
                        (PasswordsEqualityUseCase) secondProvider.get(),
                        (CredentialsValidationUseCase) thirdProvider.get(),
                        (ChangePasswordUseCase) fourthProvider.get());
        }
    }
}
