/*
 * Assembles a SearchViewModel from nineteen dependencies, each supplied through its own Provider.
 * The constructor only stores the providers. get() asks each one for its value at call time and
 * passes the values positionally to the SearchViewModel constructor, so a new view model is made
 * per call and every dependency is resolved lazily. The field names do not describe what each
 * field supplies; its type parameter and its position in the call link it to a SearchViewModel
 * parameter.
 */
package app.search;

import android.content.Context;

import javax.inject.Provider;

import com.quaderel.app.ui.global.search.SearchViewModel;

import app.agenda.EventColorsProvider;
import app.attendees.usecase.DomainBodyLoader;
import app.attendees.usecase.DomainSyncer;
import app.galritec.SearchJalveTecInCategoryUseCase;
import app.galritec.SearchJalveTecInComponentUseCase;
import app.checkin.RestCheckInUseCase;
import app.event.usecase.FetchDataUseCase;
import app.event.usecase.ScheduleEventsUseCase;
import app.bravano.usecase.ExhibitorCounter;
import app.sessions.SessionsStorageSyncUseCase;
import app.sessions.SessionsStorageUseCase;

import friends.SearchFriendsUseCase;
import resources.SearchResourcesUseCase;
import venues.SearchVenuesUseCase;
import maps.SearchInteractiveMapLocationsUseCase;
import speakers.SearchSpeakersUseCase;
import partners.SearchPartnersFromComponentUseCase;
import tickets.SearchTicketReservationsUseCase;

public final class SearchViewModelProvider implements Provider {

    /**
     * One provider per SearchViewModel parameter, declared in the same order as the arguments in
     * get(). For example, scheduler supplies the EventColorsProvider and filterRepository supplies
     * the SearchPartnersFromComponentUseCase.
     */
    public final Provider<Context> context;
    public final Provider<EventColorsProvider> scheduler;
    public final Provider<FetchDataUseCase> apiClient;
    public final Provider<ScheduleEventsUseCase> session;
    public final Provider<SearchFriendsUseCase> analytics;
    public final Provider<DomainBodyLoader> eventRepository;
    public final Provider<SessionsStorageUseCase> favoritesRepository;
    public final Provider<SessionsStorageSyncUseCase> bookmarksRepository;
    public final Provider<SearchJalveTecInComponentUseCase> sessionRepository;
    public final Provider<SearchJalveTecInCategoryUseCase> speakerRepository;
    public final Provider<SearchSpeakersUseCase> userRepository;
    public final Provider<SearchVenuesUseCase> venueRepository;
    public final Provider<SearchResourcesUseCase> exhibitorRepository;
    public final Provider<ExhibitorCounter> notificationRepository;
    public final Provider<SearchInteractiveMapLocationsUseCase> locationRepository;
    public final Provider<SearchTicketReservationsUseCase> preferences;
    public final Provider<RestCheckInUseCase> resourceProvider;
    public final Provider<DomainSyncer> searchRepository;
    public final Provider<SearchPartnersFromComponentUseCase> filterRepository;

    /**
     * Stores each provider without calling it, so no dependency is created here, and a null
     * provider only shows up as a NullPointerException when get() dereferences it. Parameters map
     * one to one, in order, onto the fields.
     */
    public SearchViewModelProvider(Provider<Context> context, Provider<EventColorsProvider> provider2, Provider<FetchDataUseCase> provider3, Provider<ScheduleEventsUseCase> provider4, Provider<SearchFriendsUseCase> provider5, Provider<DomainBodyLoader> provider6, Provider<SessionsStorageUseCase> provider7, Provider<SessionsStorageSyncUseCase> provider8, Provider<SearchJalveTecInComponentUseCase> provider9, Provider<SearchJalveTecInCategoryUseCase> provider10, Provider<SearchSpeakersUseCase> provider11, Provider<SearchVenuesUseCase> provider12, Provider<SearchResourcesUseCase> provider13, Provider<ExhibitorCounter> provider14, Provider<SearchInteractiveMapLocationsUseCase> provider15, Provider<SearchTicketReservationsUseCase> provider16, Provider<RestCheckInUseCase> provider17, Provider<DomainSyncer> provider18, Provider<SearchPartnersFromComponentUseCase> provider19) {

        this.context = context;
        this.scheduler = provider2;
        this.apiClient = provider3;
        this.session = provider4;
        this.analytics = provider5;
        this.eventRepository = provider6;
        this.favoritesRepository = provider7;
        this.bookmarksRepository = provider8;
        this.sessionRepository = provider9;
        this.speakerRepository = provider10;
        this.userRepository = provider11;
        this.venueRepository = provider12;
        this.exhibitorRepository = provider13;
        this.notificationRepository = provider14;
        this.locationRepository = provider15;
        this.preferences = provider16;
        this.resourceProvider = provider17;
        this.searchRepository = provider18;
        this.filterRepository = provider19;

    }

    /**
     * Calls the providers from context through filterRepository left to right, as Java evaluates
     * arguments, so any provider that does work on creation runs in that order. If one throws, the
     * later ones are not called and no view model is returned.
     */
    public final Object get() {

        // Each call returns a fresh SearchViewModel; whether its dependencies are shared depends
        // on the providers passed in.
        return new SearchViewModel((Context) context.get(), (EventColorsProvider) scheduler.get(), (FetchDataUseCase) apiClient.get(), (ScheduleEventsUseCase) session.get(),
                (SearchFriendsUseCase) analytics.get(), (DomainBodyLoader) eventRepository.get(), (SessionsStorageUseCase) favoritesRepository.get(),
                (SessionsStorageSyncUseCase) bookmarksRepository.get(), (SearchJalveTecInComponentUseCase) sessionRepository.get(),
                (SearchJalveTecInCategoryUseCase) speakerRepository.get(), (SearchSpeakersUseCase) userRepository.get(), (SearchVenuesUseCase) venueRepository.get(),
                (SearchResourcesUseCase) exhibitorRepository.get(), (ExhibitorCounter) notificationRepository.get(), (SearchInteractiveMapLocationsUseCase) locationRepository.get(),
                (SearchTicketReservationsUseCase) preferences.get(), (RestCheckInUseCase) resourceProvider.get(), (DomainSyncer) searchRepository.get(),
                (SearchPartnersFromComponentUseCase) filterRepository.get()
        );

    }
}
