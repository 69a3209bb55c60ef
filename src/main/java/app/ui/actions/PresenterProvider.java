/*
 * Builds a new EventAccessViewModel on every get() call from ten injected providers. Each provider
 * is queried once per call, so whether parts are shared between view models depends on what those
 * providers return.
 */
package app.ui.actions;

import app.banners.GetBannersFromEventUseCase;
import app.banners.LoadBannersUseCase;

import domain.component.EventComponentsUseCase;

import app.event.usecase.DeleteEventsUseCase;
import app.event.usecase.SetCurrentEventUseCase;
import app.event.usecase.GetEventUseCase;
import app.event.usecase.SyncRestEventsUseCase;

import javax.inject.Provider;

import app.agenda.AuthorizationRepository;
import app.agenda.EventColorsProvider;

import app.work.WorkRepository;

public final class PresenterProvider implements Provider {
    /**
     * All ten fields are final and set only by the constructor; get() reads them but never
     * replaces them.
     */
    public final Provider<SetCurrentEventUseCase> viewProvider;

    public final Provider<GetEventUseCase> useCaseProvider;

    public final Provider<DeleteEventsUseCase> repositoryProvider;

    public final Provider<SyncRestEventsUseCase> mapperProvider;

    public final Provider<AuthorizationRepository> storageProvider;

    public final Provider<EventComponentsUseCase> analyticsProvider;

    public final Provider<LoadBannersUseCase> formatterProvider;

    public final Provider<GetBannersFromEventUseCase> validatorProvider;

    public final Provider<EventColorsProvider> resourceProvider;

    public final Provider<WorkRepository> navigatorProvider;

    /**
     * The field names do not describe what the providers hold; go by the type parameters. For
     * example, viewProvider supplies SetCurrentEventUseCase and mapperProvider1 supplies
     * SyncRestEventsUseCase.
     */
    public PresenterProvider(Provider<SetCurrentEventUseCase> viewProvider, Provider<GetEventUseCase> useCaseProvider, Provider<DeleteEventsUseCase> repositoryProvider, Provider<SyncRestEventsUseCase> mapperProvider1, Provider<AuthorizationRepository> storageProvider, Provider<EventComponentsUseCase> analyticsProvider, Provider<LoadBannersUseCase> formatterProvider, Provider<GetBannersFromEventUseCase> validatorProvider, Provider<EventColorsProvider> resourceProvider, Provider<WorkRepository> navigatorProvider) {
        this.viewProvider = viewProvider;
        this.useCaseProvider = useCaseProvider;
        this.repositoryProvider = repositoryProvider;
        // The parameter named mapperProvider1 is stored in the field mapperProvider.
        this.mapperProvider = mapperProvider1;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.formatterProvider = formatterProvider;
        this.validatorProvider = validatorProvider;
        this.resourceProvider = resourceProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public Object get() {
        // Passes the values in field order, from the SetCurrentEventUseCase to the WorkRepository.
        // Reordering these calls would change which value fills each constructor parameter.
        return new EventAccessViewModel(
                viewProvider.get(),
                useCaseProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get(),
                storageProvider.get(),
                analyticsProvider.get(),
                formatterProvider.get(),
                validatorProvider.get(),
                resourceProvider.get(),
                navigatorProvider.get());
    }
}
