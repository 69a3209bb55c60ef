/*
 * Builds use cases and data sources for dependency injection. Each instance wraps two javax.inject
 * Providers and a kind number, and get() calls both providers and passes their results to the
 * constructor that kind selects. Kinds 0 to 28 each name one class, and any other value builds a
 * LoadSpeakersUseCase. Some constructors take the SchedulersFacade first and others second, so the
 * two providers must be supplied in the order the chosen kind expects, or the casts throw
 * ClassCastException when get() runs. get() keeps nothing, so each call builds a new object and
 * calls both providers again.
 */
package app.wiring;

import android.content.Context;

import reminder.AgendaSessionReminderRepository;

import appdata.InitialDataRepository;

import attendeeimage.GetDefaultAttendeeImageUseCase;

import banners.EventBannersProvider;

import cache.DeleteCacheUseCase;

import app.checkin.CheckInUseCase;

import app.agenda.EventColorsProvider;
import colors.LoadEventColorsUseCase;

import countries.CommonDataUseCase;

import components.GetEventComponentsUseCase;

import componentsessions.GetComponentSessionsUseCase;

import events.ClearEventColorsUseCase;
import app.event.usecase.ScheduleEventsUseCase;

import app.friends.RemoveFriendUseCase;

import imaging.ImageCache;

import initialdata.GetInitialDataUseCase;

import javax.inject.Provider;

import maps.SearchInteractiveMapLocationsUseCase;

import partners.GetPartnersUseCase;

import preferences.GetPreferencesUseCase;

import reminders.CreateAgendaReminderUseCase;

import repository.AttachmentsRepository;
import repository.AttendeesRepository;
import repository.CacheRepository;
import app.agenda.CheckInRepository;
import repository.CommonDataRepository;
import repository.ComponentSessionsRepository;
import repository.EventBrandingRepository;
import repository.EventColorsRepository;
import app.agenda.EventsRepository;
import app.agenda.FriendsRepository;
import app.agenda.InteractiveMapRepository;
import repository.MyAgendaRepository;
import app.agenda.PartnersRepository;
import repository.PreferencesRepository;
import app.agenda.SessionsRepository;
import app.agenda.SocialMediaRepository;
import app.agenda.SpeakersRepository;
import repository.StoriesRepository;
import repository.WebResourcesRepository;

import schedulers.SchedulersFacade;

import sessions.GetEventSessionUseCase;
import sessions.GetEventSessionsUseCase;

import sessionstatus.ChangeSessionStatusUseCase;

import sellabex.CreateMyAgendaSessionUseCase;

import app.socialmedia.GetSocialMediaChannelsUseCase;

import speakers.LoadSpeakersUseCase;

import stories.ShareFacebookStoryUseCase;
import stories.ShareInstagramStoryUseCase;
import stories.ShareTimelineStoryUseCase;
import stories.ShareTwitterStoryUseCase;

import uploads.UploadAttachmentUseCase;

import webresources.GetWebResourceUseCase;
import webresources.GetWebResourcesUseCase;

public final class SwitchProvider implements Provider {
    /**
     * Chooses the class that get() builds; out-of-range values, negatives included, fall into the
     * default branch rather than failing.
     */
    public final int kind;
    /**
     * Supplies the first constructor argument, whose expected type changes with kind: a Context
     * for 0, a SchedulersFacade for 4, a CheckInRepository for 2.
     */
    public final Provider firstProvider;
    /**
     * Supplies the second constructor argument; for kind 0 it must yield an EventColorsRepository.
     */
    public final Provider secondProvider;

    /**
     * Nothing ties kind to the providers' types here; a wrong pairing shows up only when get() is
     * called.
     */
    public SwitchProvider(Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // each kind builds one dependency from the two wrapped providers
    @Override
    public Object get() {
        // Java evaluates arguments left to right, so in each branch the first provider is called
        // before the second.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 build objects that take no SchedulersFacade; kind 0 needs an
                // Android Context from the first provider.
                return new LocalEventColorsDataSource((Context) this.firstProvider.get(), (EventColorsRepository) this.secondProvider.get());
            case 1:
                return new EventBannersProvider((ImageCache) this.firstProvider.get(), (EventColorsProvider) this.secondProvider.get());
            case 2:
                // The repository comes first and the SchedulersFacade second here, as it also does
                // for kinds 3, 7 to 10, 18 to 20, 22, 28 and the default.
                return new CheckInUseCase((CheckInRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 3:
                // Kinds 3 and 4 take the same two types in opposite positions, so one provider
                // pair cannot serve both in the same order.
                return new ChangeSessionStatusUseCase((ComponentSessionsRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 4:
                // The order flips here: kinds 4 to 6, 11 to 17, 21 and 23 to 27 take the
                // SchedulersFacade first.
                return new GetComponentSessionsUseCase((SchedulersFacade) this.firstProvider.get(), (ComponentSessionsRepository) this.secondProvider.get());
            case 5:
                return new CreateAgendaReminderUseCase((SchedulersFacade) this.firstProvider.get(), (AgendaSessionReminderRepository) this.secondProvider.get());
            case 6:
                return new CreateMyAgendaSessionUseCase((SchedulersFacade) this.firstProvider.get(), (MyAgendaRepository) this.secondProvider.get());
            case 7:
                return new GetDefaultAttendeeImageUseCase((AttendeesRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 8:
                return new DeleteCacheUseCase((CacheRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 9:
                return new LoadEventColorsUseCase((EventBrandingRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 10:
                return new GetPreferencesUseCase((PreferencesRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 11:
                // Kinds 11 and 13 both take a SchedulersFacade and then an EventsRepository, so
                // one provider pair fits either.
                return new GetEventComponentsUseCase((SchedulersFacade) this.firstProvider.get(), (EventsRepository) this.secondProvider.get());
            case 12:
                return new ClearEventColorsUseCase((SchedulersFacade) this.firstProvider.get(), (EventColorsRepository) this.secondProvider.get());
            case 13:
                return new ScheduleEventsUseCase((SchedulersFacade) this.firstProvider.get(), (EventsRepository) this.secondProvider.get());
            case 14:
                // Kinds 14 to 17 all take a SchedulersFacade and then a StoriesRepository; only
                // the class built differs.
                return new ShareFacebookStoryUseCase((SchedulersFacade) this.firstProvider.get(), (StoriesRepository) this.secondProvider.get());
            case 15:
                return new ShareInstagramStoryUseCase((SchedulersFacade) this.firstProvider.get(), (StoriesRepository) this.secondProvider.get());
            case 16:
                return new ShareTimelineStoryUseCase((SchedulersFacade) this.firstProvider.get(), (StoriesRepository) this.secondProvider.get());
            case 17:
                return new ShareTwitterStoryUseCase((SchedulersFacade) this.firstProvider.get(), (StoriesRepository) this.secondProvider.get());
            case 18:
                return new RemoveFriendUseCase((FriendsRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 19:
                // Kinds 19 and 20 share the same SessionsRepository and SchedulersFacade pair;
                // only the use case differs.
                return new GetEventSessionUseCase((SessionsRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 20:
                return new GetEventSessionsUseCase((SessionsRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 21:
                return new GetInitialDataUseCase((SchedulersFacade) this.firstProvider.get(), (InitialDataRepository) this.secondProvider.get());
            case 22:
                return new SearchInteractiveMapLocationsUseCase((InteractiveMapRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            case 23:
                return new GetPartnersUseCase((SchedulersFacade) this.firstProvider.get(), (PartnersRepository) this.secondProvider.get());
            case 24:
                return new UploadAttachmentUseCase((SchedulersFacade) this.firstProvider.get(), (AttachmentsRepository) this.secondProvider.get());
            case 25:
                // Kinds 25 and 26 share the same SchedulersFacade and WebResourcesRepository pair.
                return new GetWebResourcesUseCase((SchedulersFacade) this.firstProvider.get(), (WebResourcesRepository) this.secondProvider.get());
            case 26:
                return new GetWebResourceUseCase((SchedulersFacade) this.firstProvider.get(), (WebResourcesRepository) this.secondProvider.get());
            case 27:
                return new CommonDataUseCase((SchedulersFacade) this.firstProvider.get(), (CommonDataRepository) this.secondProvider.get());
            case 28:
                return new GetSocialMediaChannelsUseCase((SocialMediaRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
            default:
                // Any kind not listed above ends up here, so a mistyped kind builds a
                // LoadSpeakersUseCase and fails only if the providers' types do not fit its
                // constructor.
                return new LoadSpeakersUseCase((SpeakersRepository) this.firstProvider.get(), (SchedulersFacade) this.secondProvider.get());
        }
    }
}
