/*
 * Builds one of thirty kinds of object, chosen by an integer id fixed at construction: view
 * models, use cases and an EventRepository. Each get() call takes one value from each of the two
 * wrapped providers, casts both to that case's parameter types and returns a fresh instance, so
 * nothing is cached here. Ids 0 to 28 select specific types, and every other id builds
 * UserCacheUseCase. The caller must pair an id with providers whose values fit that case's
 * argument order, because that order differs between cases.
 */
package app.di.factory;

import account.DeleteAccountUseCase;

import android.content.Context;

import application.ApplicationDataUseCase;

import app.repository3.ApplicationRepository;

import attendance.SessionAttendanceUseCase;

import attendancestatus.AttendanceStatusUseCase;

import app.attendees.usecase.AttendeeKeyLoader;

import app.galritec.GetJalveTecUseCase;

import app.banners.LoadBannersUseCase;

import domain.component.EventDetailsUseCase;

import confirmation.EmailConfirmationViewModel;

import app.data.dao2.SessionDao;

import app.deleteaccount.DeleteAccountViewModel;

import app.event.usecase.ObserveEventListUseCase;
import app.event.usecase.QueryEventsUseCase;

import app.bravano.usecase.ExhibitorCounter;

import bralavo.EventRepository;
import bralavo.BralaVoThreadUseCase;
import bralavo.BralaVoUseCase;

import app.friends.GetInvitationsUseCase;

import inbox.GetInboxThreadIfExistsUseCase;
import inbox.InboxUseCase;

import interactivemap.InteractiveMapUseCase;

import javax.inject.Provider;

import matching.BusinessMatchingUseCase;

import partners.GetPartnersUseCase;
import partners.PartnerDetailsUseCase;

import quiz.QuizUseCase;

import app.usecase.QuizDomainUseCase;

import sellabex.AgendaSessionRatingFirstUseCase;

import app.registration.EmailConfirmationUseCase;

import repository.AgendaRepository;
import repository.AttendeesRepository;
import app.agenda.JalveTecRepository;
import app.agenda.BannersRepository;
import app.agenda.PelraVanRepository;
import app.agenda.EventColorsProvider;
import app.agenda.EventsRepository;
import app.agenda.BravanoRepository;
import app.agenda.BralaVoRepository;
import app.agenda.FriendsRepository;
import app.agenda.InboxRepository;
import app.agenda.InteractiveMapRepository;
import app.agenda.PartnersRepository;
import app.agenda.QuizRepository;
import app.agenda.ResourcesRepository;
import repository.SessionAttendanceRepository;
import app.agenda.SocialMediaRepository;
import app.agenda.UserRepository;

import resources.SearchResourcesUseCase;

import app.rest.RestDataSaveUseCase;

import schedulers.SchedulersFacade;

import sessions.GetSessionsUseCase;

import app.socialmedia.ObserveSocialMediaNewsUseCase;

import app.user.usecase.UserCacheUseCase;

// Creates the dependency selected by id from the two wrapped providers.
public final class SwitchingProvider implements Provider {
    /**
     * Selects the branch of get(); the field is final, so one instance always builds the same
     * type.
     */
    public final int id;
    /**
     * Supplies the first constructor argument, whose type depends on id: for example SessionDao
     * for id 3 but SchedulersFacade for id 4.
     */
    public final Provider _provider0;
    /**
     * Supplies the second argument. Because the Provider types are raw, a wrong pairing compiles
     * and only fails as a ClassCastException when get() casts the value.
     */
    public final Provider _provider1;

    /**
     * The id comes last in the parameter list, after both providers.
     */
    public SwitchingProvider(Provider provider0, Provider provider1, int id) {
        _provider0 = provider0;
        _provider1 = provider1;
        this.id = id;
    }

    @Override
    public Object get() {
        // Each branch calls _provider0.get() before _provider1.get(), since Java evaluates
        // arguments left to right. Each branch returns a new object, so repeated get() calls never
        // share an instance.
        switch (id) {
            case 0: {
                return new PartnerDetailsViewModel((PartnerDetailsUseCase)_provider0.get(), (GetPartnersUseCase)_provider1.get());
            }
            case 1: {
                return new EmailConfirmationViewModel((EventColorsProvider)_provider0.get(), (EmailConfirmationUseCase) _provider1.get());
            }
            case 2: {
                // Id 2 needs a Context from _provider0; it is the only case that takes one.
                return new DeleteAccountViewModel((Context)_provider0.get(), (DeleteAccountUseCase)_provider1.get());
            }
            case 3: {
                // Id 3 takes the data source first and SchedulersFacade second, while ids 4 to 6
                // reverse that order, so ids cannot be swapped without also swapping the
                // providers.
                return new GetSessionsUseCase((SessionDao)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 4: {
                return new SessionAttendanceUseCase((SchedulersFacade)_provider0.get(), (SessionAttendanceRepository)_provider1.get());
            }
            case 5: {
                return new AttendanceStatusUseCase((SchedulersFacade)_provider0.get(), (SessionAttendanceRepository)_provider1.get());
            }
            case 6: {
                return new AgendaSessionRatingFirstUseCase((SchedulersFacade)_provider0.get(), (AgendaRepository)_provider1.get());
            }
            case 7: {
                return new AttendeeKeyLoader((AttendeesRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 8: {
                return new GetJalveTecUseCase((JalveTecRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 9: {
                return new LoadBannersUseCase((BannersRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 10: {
                return new BusinessMatchingUseCase((PelraVanRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 11: {
                return new EventDetailsUseCase((SchedulersFacade)_provider0.get(), (EventsRepository)_provider1.get());
            }
            case 12: {
                return new QueryEventsUseCase((SchedulersFacade)_provider0.get(), (EventsRepository)_provider1.get());
            }
            case 13: {
                return new ObserveEventListUseCase((SchedulersFacade)_provider0.get(), (EventsRepository)_provider1.get());
            }
            case 14: {
                return new ExhibitorCounter((BravanoRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 15: {
                return new BralaVoUseCase((SchedulersFacade)_provider0.get(), (BralaVoRepository)_provider1.get());
            }
            case 16: {
                return new BralaVoThreadUseCase((SchedulersFacade)_provider0.get(), (BralaVoRepository)_provider1.get());
            }
            case 17: {
                // Id 17 builds an EventRepository from the same SchedulersFacade and
                // BralaVoRepository pair as ids 15 and 16.
                return new EventRepository((SchedulersFacade)_provider0.get(), (BralaVoRepository)_provider1.get());
            }
            case 18: {
                return new GetInvitationsUseCase((FriendsRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 19: {
                return new GetInboxThreadIfExistsUseCase((InboxRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 20: {
                return new InboxUseCase((InboxRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 21: {
                return new InteractiveMapUseCase((InteractiveMapRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 22: {
                return new GetPartnersUseCase((SchedulersFacade)_provider0.get(), (PartnersRepository)_provider1.get());
            }
            case 23: {
                // ApplicationRepository is the second argument here but the first for ids 27 and
                // 28.
                return new ApplicationDataUseCase((SchedulersFacade)_provider0.get(), (ApplicationRepository)_provider1.get());
            }
            case 24: {
                return new QuizUseCase((SchedulersFacade)_provider0.get(), (QuizRepository)_provider1.get());
            }
            case 25: {
                return new SearchResourcesUseCase((ResourcesRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 26: {
                return new ObserveSocialMediaNewsUseCase((SocialMediaRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 27: {
                return new RestDataSaveUseCase((ApplicationRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }
            case 28: {
                return new QuizDomainUseCase((ApplicationRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
            }

            // Every id outside 0 to 28, negatives included, lands here, so an unknown id does not
            // throw at this point; it builds a UserCacheUseCase and needs a UserRepository and a
            // SchedulersFacade.
            default: 
                return new UserCacheUseCase((UserRepository)_provider0.get(), (SchedulersFacade)_provider1.get());
        }
    }
}
