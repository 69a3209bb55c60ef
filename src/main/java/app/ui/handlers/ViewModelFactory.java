/*
 * Supplies view models to dependency injection. Each get() pulls one value from every one of its
 * nine providers and passes them by position into a single constructor. The provider fields have
 * generic names, and the same slot feeds unrelated dependencies in the two branches. The real
 * mapping is therefore fixed only by argument order in get(). Since every call invokes each
 * provider, whether dependencies are shared or newly created depends on how those providers are
 * scoped.
 */
package app.ui.handlers;

import android.content.Context;

import app.event.usecase.FetchRemoteDataUseCase;

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;

import sessions.ObserveSessionUseCase;

import usecases.LoadSessionDiscussionPostsUseCase;
import usecases.DeleteAgendaSessionQuestionUseCase;
import usecases.SendSessionDiscussionPostUseCase;
import usecases.UpdateSessionDiscussionPostLikeStatusUseCase;

import app.ui.listeners4.DashboardViewModel;

import javax.inject.Provider;

import validation.NotEmptyTextValidationUseCase;

import app.user.usecase.UserUseCase;

import app.data.repository.SessionListRepository;

import app.event.usecase.RefreshEventsUseCase;

import app.event.usecase.FetchRemoteEventsUseCase;
import app.agenda.EventColorsProvider;
import app.event.usecase.ObserveEventListUseCase;
import app.agenda.AuthorizationRepository;
import app.event.usecase.EventsPreloadUseCase;
import app.event.usecase.ScheduleEventsUseCase;

/**
 * Builds a fresh view model on every get(), choosing the type by kind: 0 gives
 * AlreNorViewModel, any other value gives FeatureViewModel. Both share the same nine
 * provider slots, so each provider must yield the type the chosen branch casts to, or get() throws
 * ClassCastException.
 */
public final class ViewModelFactory implements Provider {
    public final int kind;

    public final Provider resourceProvider;

    public final Provider configProvider;

    public final Provider dispatcherProvider;

    public final Provider optionsProvider;

    public final Provider navigatorProvider;

    public final Provider analyticsProvider;

    public final Provider loggerProvider;

    public final Provider contextProvider;

    public final Provider dataProvider;

    /**
     * Parameter order differs from field order. For kind 0, contextProvider must yield a Context,
     * dataProvider a SessionListRepository, resourceProvider a UserUseCase, and so on, following
     * the cast order in get().
     */
    public ViewModelFactory(Provider contextProvider, Provider dataProvider, Provider resourceProvider, Provider optionsProvider, Provider navigatorProvider, Provider analyticsProvider, Provider dispatcherProvider, Provider loggerProvider, Provider configProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.resourceProvider = resourceProvider;
        this.optionsProvider = optionsProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Slot names do not match their contents here: analyticsProvider must supply the
                // post-loading use case, dispatcherProvider the question-deletion use case, and
                // configProvider the session observer.
                return new AlreNorViewModel((Context) contextProvider.get(), (SessionListRepository) dataProvider.get(), (UserUseCase) resourceProvider.get(), (UpdateSessionDiscussionPostLikeStatusUseCase) optionsProvider.get(), (SendSessionDiscussionPostUseCase) navigatorProvider.get(), (LoadSessionDiscussionPostsUseCase) analyticsProvider.get(), (DeleteAgendaSessionQuestionUseCase) dispatcherProvider.get(), (NotEmptyTextValidationUseCase) loggerProvider.get(), (ObserveSessionUseCase) configProvider.get());
            default:
                // In this branch the same slots mean different things: dataProvider supplies the
                // event refresh use case, loggerProvider the authorization repository, and
                // configProvider the event colors provider.
                return new DashboardViewModel((Context) contextProvider.get(), (RefreshEventsUseCase) dataProvider.get(), (FetchRemoteDataUseCase) resourceProvider.get(), (ScheduleEventsUseCase) optionsProvider.get(), (EventsPreloadUseCase) navigatorProvider.get(), (FetchRemoteEventsUseCase) analyticsProvider.get(), (ObserveEventListUseCase) dispatcherProvider.get(), (AuthorizationRepository) loggerProvider.get(), (EventColorsProvider) configProvider.get());
        }
    }
}
