/*
 * Serves as one javax.inject Provider class for five different objects: the variant chosen at
 * construction decides which class get builds, and the four stored providers supply that
 * constructor's four arguments in order. Each get call asks every stored provider once and
 * constructs a new instance, so nothing is cached here.
 */
package app.ixlebex;

import app.agenda.EventColorsProvider;

import app.attendees.usecase.AttendeeFilterLoader;

import app.attendees.usecase.AttendeeRefresher;

import app.event.usecase.GetEventsUseCase;

import app.bravano.usecase.ExhibitorSearcher;

import app.sessions.AgendaSessionRemindersUseCase;

import app.agenda.SessionsRepository;

import app.agenda.PelraVanRepository;

import bravano.BravanoPresenter;

import javax.inject.Provider;

import meetings.BusinessMatchingSessionUseCase;

import filters.ExhibitorFilterUseCase;

import details.ExhibitorDetailsUseCase;

import schedulefilter.ScheduleFilterPresenter;

import tags.LoadEventUserTagsUseCase;

import eventusers.LoadEventUsersUseCase;

import schedulers.SchedulersFacade;

import schedule.ScheduleInteractor;

import schedule.ScheduleRepository;

import schedule.ScheduleSessionsProvider;

import schedule.ScheduleSettingsRepository;

import reminder.AgendaSessionReminderRepository;

import local.BusinessMatchingCache;

public final class ServiceFactory implements Provider {

    /**
     * 0 builds SearchRepository, 1 BravanoPresenter, 2 ScheduleFilterPresenter, 3
     * AgendaSessionRemindersUseCase, and any other value BusinessMatchingSessionUseCase.
     */
    public final int variant;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    /**
     * The variant comes last, after the four providers. The providers must be passed in the order
     * the chosen constructor takes its arguments, since each one is cast to that slot's type.
     */
    public ServiceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, int variant) {
        this.variant = variant;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                // Each cast throws ClassCastException when a provider yields a different type, and
                // that failure appears at get time, not at construction.
                return new SearchRepository((AttendeeFilterLoader) this.firstProvider.get(), (AttendeeRefresher) this.secondProvider.get(), (LoadEventUsersUseCase) this.thirdProvider.get(), (LoadEventUserTagsUseCase) this.fourthProvider.get());
            case 1:
                return new BravanoPresenter((EventColorsProvider) this.firstProvider.get(), (ExhibitorSearcher) this.secondProvider.get(), (ExhibitorFilterUseCase) this.thirdProvider.get(), (ExhibitorDetailsUseCase) this.fourthProvider.get());
            case 2:
                return new ScheduleFilterPresenter((ScheduleInteractor) this.firstProvider.get(), (ScheduleSessionsProvider) this.secondProvider.get(), (ScheduleRepository) this.thirdProvider.get(), (ScheduleSettingsRepository) this.fourthProvider.get());
            case 3:
                return new AgendaSessionRemindersUseCase((SessionsRepository) this.firstProvider.get(), (GetEventsUseCase) this.secondProvider.get(), (AgendaSessionReminderRepository) this.thirdProvider.get(), (SchedulersFacade) this.fourthProvider.get());
            default:
                return new BusinessMatchingSessionUseCase((PelraVanRepository) this.firstProvider.get(), (BusinessMatchingCache) this.secondProvider.get(), (GetEventsUseCase) this.thirdProvider.get(), (SchedulersFacade) this.fourthProvider.get());
        }
    }
}
