/*
 * Builds a new use case or view model on every get call, choosing the class by the kind code
 * passed to the constructor. Each kind needs exactly two dependencies, which it pulls from
 * firstProvider and secondProvider at get time and casts to the constructor's parameter types.
 * Which provider supplies which dependency differs by kind: most take the repository first and
 * SchedulersFacade second, but several take SchedulersFacade first, so the two providers must be
 * passed in the order the chosen kind expects or get fails with ClassCastException. Any kind
 * outside 0 to 26 builds a VenuesUseCase.
 */
package app.presentation.mapping;

import sellabex.AgendaSessionRatingFourthUseCase;

import tickets.SearchTicketReservationsUseCase;

import app.agenda.MeetingStatusSource;
import repository.AgendaRepository;
import app.agenda.AgendaTicketRepository;
import repository.AttendeesRepository;
import app.agenda.JalveTecRepository;
import app.agenda.CheckInRepository;
import app.agenda.DomainRepository;
import app.agenda.EventColorsProvider;
import app.agenda.EventsRepository;
import app.agenda.BravanoRepository;
import app.agenda.BralaVoRepository;
import app.agenda.FriendsRepository;
import app.agenda.InboxRepository;
import repositories.Syncable;
import app.agenda.QuizRepository;
import app.agenda.ReservationRepository;
import app.agenda.SpeakersRepository;
import app.agenda.UserRepository;
import app.agenda.VenuesRepository;

import sellabex.AgendaSessionRatingSecondUseCase;

import app.galritec.SearchJalveTecInComponentUseCase;

import app.attachment.AttachmentRestUseCase;

import app.attendees.usecase.AttendeeSyncer;

import app.checkin.CheckInCountUseCase;

import app.event.usecase.ObserveEventsUseCase;
import app.event.usecase.SaveCurrentEventInfoUseCase;

import app.bravano.usecase.ExhibitorListLoader;

import app.friends.FriendStatusUseCase;

import app.privario.viewmodel.PrivaRioGalleryViewModel;

import app.repository3.ApplicationRepository;

import app.unavailability.usecase.UnavailabilityUpdater;

import app.user.usecase.CurrentUserUseCase;
import app.user.usecase.UserByIdUseCase;

import appinfo.ApplicationInfoUseCase;

import application.ApplicationDataUseCase;

import fcm.SendFCMRegistrationTokenUseCase;

import bralavo.BralaVoThreadUseCase;
import feedwallusecase.PostBralaVoThreadUseCase;
import bralavo.BralaVoUseCase;

import inbox.GetInboxThreadIfExistsUseCase;
import app.inbox.usecase.GetUnreadInboxThreadsCountUseCase;

import javax.inject.Provider;

import usecase.GetNotificationsUseCase;

import app.onboarding.LaunchOnBoardingUseCase;

import quiz.QuizUseCase;

import schedulers.SchedulersFacade;

import com.quaderel.domain.speakers.usecase.ObserveSpeakersUseCase;

import speakers.LoadSpeakersUseCase;

import venues.VenuesUseCase;

public final class FactoryProvider
  implements Provider
{
  /**
   * Asked for a value on every get; the lifetime of that dependency is whatever this provider
   * gives, not managed by this class.
   */
  public final Provider firstProvider;
  public final Provider secondProvider;
  /**
   * Selects the class built in get; fixed at construction, so one instance always produces the
   * same type.
   */
  public final int kind;

  public FactoryProvider(Provider firstProvider, Provider secondProvider, int kind) {
    this.kind = kind;

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Object get() {
    // No case caches its result, so two get calls return two distinct objects built from whatever
    // the providers return at that moment.
    switch (kind) {
      case 0:
        // Kind 0 is the only one without a SchedulersFacade: it pairs a user lookup with an
        // inbox-thread lookup.
        return new HelpDeskViewModel(
            (UserByIdUseCase)this.firstProvider.get(),
            (GetInboxThreadIfExistsUseCase)this.secondProvider.get());
      case 1:
        return new CheckInCountUseCase(
            (CheckInRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 2:
        return new LoadSpeakersUseCase(
            (SpeakersRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      // Kinds 3, 4, 9, 10, 12 to 15, 18, 20 and 21 take SchedulersFacade from firstProvider rather
      // than secondProvider.
      case 3:
        return new AgendaSessionRatingSecondUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (AgendaRepository)this.secondProvider.get());
      case 4:
        return new AgendaSessionRatingFourthUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (MeetingStatusSource)this.secondProvider.get());
      case 5:
        return new AttachmentRestUseCase(
            (ApplicationRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 6:
        return new AttendeeSyncer(
            (AttendeesRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 7:
        return new SearchJalveTecInComponentUseCase(
            (JalveTecRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 8:
        return new ApplicationDataUseCase(
            (ApplicationRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 9:
        return new ObserveEventsUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (EventsRepository)this.secondProvider.get());
      case 10:
        return new SaveCurrentEventInfoUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (EventColorsProvider)this.secondProvider.get());
      case 11:
        return new ExhibitorListLoader(
            (BravanoRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 12:
        // Kinds 12, 13 and 14 share the same two dependency types in the same order, so one
        // provider pair can back all three with only kind differing.
        return new BralaVoUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (BralaVoRepository)this.secondProvider.get());
      case 13:
        return new PostBralaVoThreadUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (BralaVoRepository)this.secondProvider.get());
      case 14:
        return new BralaVoThreadUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (BralaVoRepository)this.secondProvider.get());
      case 15:
        // Kinds 5, 8 and 26 take ApplicationRepository first while 15 takes it second, so a
        // provider pair cannot be reused between them in the same order.
        return new SendFCMRegistrationTokenUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (ApplicationRepository)this.secondProvider.get());
      case 16:
        return new FriendStatusUseCase(
            (FriendsRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 17:
        return new GetUnreadInboxThreadsCountUseCase(
            (InboxRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 18:
        // Kinds 10 and 18 share the same dependency order, SchedulersFacade then
        // EventColorsProvider.
        return new LaunchOnBoardingUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (EventColorsProvider)this.secondProvider.get());
      case 19:
        return new GetNotificationsUseCase(
            (Syncable)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 20:
        return new PrivaRioGalleryViewModel(
            (SchedulersFacade)this.firstProvider.get(),
            (DomainRepository)this.secondProvider.get());
      case 21:
        return new QuizUseCase(
            (SchedulersFacade)this.firstProvider.get(),
            (QuizRepository)this.secondProvider.get());
      case 22:
        return new ObserveSpeakersUseCase(
            (SpeakersRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 23:
        return new SearchTicketReservationsUseCase(
            (AgendaTicketRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 24:
        return new UnavailabilityUpdater(
            (ReservationRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 25:
        return new CurrentUserUseCase(
            (UserRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
      case 26:
        return new ApplicationInfoUseCase(
            (ApplicationRepository)this.firstProvider.get(),
            (SchedulersFacade)this.secondProvider.get());
    }
    // Default branch: kind 26 returns above, so this covers every other value, including negatives
    // and 27 or more.
    return new VenuesUseCase(
        (VenuesRepository)this.firstProvider.get(),
        (SchedulersFacade)this.secondProvider.get());
  }
}
