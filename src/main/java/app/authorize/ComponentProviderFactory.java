/*
 * Builds an AuthorizeViewModel from thirteen injected javax.inject Providers. The constructor
 * captures the providers once, and each call to get() asks every provider for an instance and
 * passes the results positionally to the view model constructor. The field names do not describe
 * the types they hold, so the type parameter of each field, not its name, tells which dependency
 * it supplies. Because the class implements the raw Provider type, get() returns Object and
 * callers must cast the result.
 */
package app.authorize;

import app.login.LoginUserWithEmailUseCase;
import app.login.LoginUserWithFacebookUseCase;
import app.login.LoginUserWithLinkedInUseCase;

import app.agenda.AuthorizationRepository;
import app.agenda.EventColorsProvider;

import app.event.usecase.DeleteEventsUseCase;
import app.event.usecase.EventsPreloadUseCase;
import app.event.usecase.GetEventsUseCase;
import app.event.usecase.PrefetchEventsUseCase;

import app.notifications.SendFCMRegistrationTokenUseCase;

import app.sessions.AssignUnassignedSessionsAttendancesUseCase;

import javax.inject.Provider;

import app.registration.RegisterUseCase;

import app.user.usecase.UserDataUseCase;

/**
 * Raw Provider implementation, so the produced AuthorizeViewModel is only visible to callers as
 * Object.
 */
public final class ComponentProviderFactory implements Provider {

    /**
     * All thirteen fields are public and final, set only by the constructor, and read in
     * declaration order by get().
     */
    public final Provider<EventColorsProvider> primaryProvider;
    public final Provider<AuthorizationRepository> secondaryProvider;
    public final Provider<RegisterUseCase> repositoryProvider;
    public final Provider<LoginUserWithEmailUseCase> tagCacheProvider;
    public final Provider<LoginUserWithFacebookUseCase> eventCacheProvider;
    public final Provider<LoginUserWithLinkedInUseCase> feedProvider;
    public final Provider<AssignUnassignedSessionsAttendancesUseCase> inboxProvider;
    public final Provider<SendFCMRegistrationTokenUseCase> authProvider;
    public final Provider<PrefetchEventsUseCase> sessionProvider;
    public final Provider<EventsPreloadUseCase> eventProvider;
    public final Provider<UserDataUseCase> uploadProvider;
    public final Provider<DeleteEventsUseCase> settingsProvider;
    public final Provider<GetEventsUseCase> syncProvider;

    /**
     * The nth parameter is stored in the nth field declared above, so adding a dependency means
     * keeping the parameter list, the fields and the argument list in get() in the same order.
     */
    public ComponentProviderFactory(Provider<EventColorsProvider> provider,
                                    Provider<AuthorizationRepository> provider2,
                                    Provider<RegisterUseCase> provider3, Provider<LoginUserWithEmailUseCase> provider4,
                                    Provider<LoginUserWithFacebookUseCase> provider5, Provider<LoginUserWithLinkedInUseCase> provider6,
                                    Provider<AssignUnassignedSessionsAttendancesUseCase> provider7,
                                    Provider<SendFCMRegistrationTokenUseCase> provider8,
                                    Provider<PrefetchEventsUseCase> provider9,
                                    Provider<EventsPreloadUseCase> provider10,
                                    Provider<UserDataUseCase> provider11,
                                    Provider<DeleteEventsUseCase> provider12,
                                    Provider<GetEventsUseCase> provider13) {


        this.primaryProvider = provider;
        this.secondaryProvider = provider2;
        this.repositoryProvider = provider3;
        this.tagCacheProvider = provider4;
        this.eventCacheProvider = provider5;
        this.feedProvider = provider6;
        this.inboxProvider = provider7;
        this.authProvider = provider8;
        this.sessionProvider = provider9;
        this.eventProvider = provider10;
        this.uploadProvider = provider11;
        this.settingsProvider = provider12;
        this.syncProvider = provider13;

    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are queried from
        // primaryProvider through syncProvider in that order on every call, and each call
        // constructs a new AuthorizeViewModel.
        return new AuthorizeViewModel(primaryProvider.get(),
                secondaryProvider.get(),
                repositoryProvider.get(),
                tagCacheProvider.get(),
                eventCacheProvider.get(),
                feedProvider.get(),
                inboxProvider.get(),
                authProvider.get(),
                sessionProvider.get(),
                eventProvider.get(),
                uploadProvider.get(),
                settingsProvider.get(),
                syncProvider.get()
        );
    }

}
