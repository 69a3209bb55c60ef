package app.di.providers;

import app.changepassword.ChangePasswordViewModel;

import bs.PasswordValidator;

import cs.ApiService;
import cs.ChangePasswordUseCase;

import gr.SessionManager;

import javax.inject.Provider;

import sr.GetUserAttachmentsUseCase;
import sr.GetUserBonusPointsUseCase;
import sr.GetUserTicketsUseCase;

import app.user.usecase.CurrentUserUseCase;

/**
 * The meaning of each provider depends on mode, so callers must pass them in the matching order. A
 * wrong order fails with ClassCastException in get(), not in the constructor.
 */
public final class MultiProvider implements Provider {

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
        switch (this.mode) {
            case 0:
                // Mode 0 expects, in this order: the current-user, attachments, bonus-points and
                // tickets use cases.
                return new MyTicketsViewModel((CurrentUserUseCase) firstProvider.get(),
                        (GetUserAttachmentsUseCase) secondProvider.get(),
                        (GetUserBonusPointsUseCase) thirdProvider.get(),
                        (GetUserTicketsUseCase) fourthProvider.get());
            default:
                // Every other mode expects, in this order: the change-password use case, the API
                // service, the password validator and the session manager.
                return new ChangePasswordViewModel((ChangePasswordUseCase) firstProvider.get(),
                        (ApiService) secondProvider.get(),
                        (PasswordValidator) thirdProvider.get(),
                        (SessionManager) fourthProvider.get());
        }
    }
}
