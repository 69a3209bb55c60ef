/*
 * Builds one of three objects from four providers, chosen by the mode given at construction: a
 * SearchSuggestionsViewModel for 0, a ShouldShowBannerUseCase for 1, and a
 * PelraVanComponentsPresenter otherwise. Each get() calls all four providers in order and returns
 * a new instance.
 */
package app.ui.listeners2;

import cs.SearchSuggestionPresenter;
import cs.SearchSuggestionRepository;

import viewmodel.ViewModelFactory;

import gp.ShouldShowBannerUseCase;

import app.agenda.BannersRepository;
import app.agenda.PelraVanRepository;
import app.agenda.EventColorsProvider;
import app.agenda.EventsRepository;
import app.data.dao2.TicketDao;

import schedulers.SchedulersFacade;

import jp.PelraVanComponentsPresenter;
import jp.PelraVanComponentsStore;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {

    /**
     * What each provider must supply depends on the mode. For mode 1, arg0 must give an
     * EventColorsProvider and arg3 a SchedulersFacade; a mismatch surfaces as a ClassCastException
     * in get().
     */
    public final Provider arg0;
    public final Provider arg1;
    public final Provider arg2;
    public final Provider arg3;
    public final int switch$;

    public ServiceProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, int i) {

        switch$ = i;
        arg0 = provider;
        arg1 = provider2;
        arg2 = provider3;
        arg3 = provider4;

    }

    public final Object get() {

        switch (switch$) {
            case 0:
                return new SearchSuggestionsViewModel((SearchSuggestionPresenter) arg0.get(), (SearchSuggestionRepository) arg1.get(), (ViewModelFactory) arg2.get(), (EventColorsProvider) arg3.get());
            case 1:
                return new ShouldShowBannerUseCase((EventColorsProvider) arg0.get(), (BannersRepository) arg1.get(), (TicketDao) arg2.get(), (SchedulersFacade) arg3.get());
            default:
                return new PelraVanComponentsPresenter((EventsRepository) arg0.get(), (PelraVanRepository) arg1.get(), (PelraVanComponentsStore) arg2.get(), (SchedulersFacade) arg3.get());
        }

    }

}
