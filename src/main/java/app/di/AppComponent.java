/*
 * Builds the app's object graph by hand. initialize() assigns every provider field once: a
 * provider handed to another factory's constructor must be assigned before it, while lambdas read
 * fields only when they run. Shared objects such as the database, Retrofit and the repositories
 * are wrapped in DoubleCheck and created once on first use; view models and their use cases are
 * new at each get(). Each view model is put in viewModelProviders, which is frozen at the end of
 * initialize() into the map behind ViewModelFactory. inject() gives the application four
 * dispatching injectors, and each screen's factory then sets the screen's fields from the shared
 * providers.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.lifecycle.ViewModel;

import api.MeetingApi;
import app.agenda.AuthorizationRepository;
import app.agenda.EventsRepository;
import app.database.BaseEncoder;
import app.di.factories.SourceProviderFactory;
import app.di2.AuthTokenRetrofitProvider;
import app.di2.CoreServiceFactory;
import app.di2.DashboardFragmentSubcomponentBuilder;
import app.di2.InterceptorProvider;
import app.di2.MainActivitySubcomponentBuilder;
import app.di2.RepositoryFactory;
import app.di2.TimeoutOkHttpClientBuilderProvider;
import app.event.usecase.EventsPreloadUseCase;
import app.event.usecase.FetchRemoteDataUseCase;
import app.event.usecase.FetchRemoteEventsUseCase;
import app.event.usecase.ObserveEventListUseCase;
import app.event.usecase.RefreshEventsUseCase;
import app.event.usecase.ScheduleEventsUseCase;
import app.listeners.MainViews;
import app.repository3.ApplicationRepository;
import app.session.AuthorizationRepositoryImpl;
import app.ui.listeners4.DashboardViewModel;
import appmodule.AppModule;

import com.quaderel.app.SephoraApplication;
import com.quaderel.app.menu.NavigationManager;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.event.admin.AdminPanelViewModel;
import com.quaderel.app.ui.global.authorize.AuthorizeActivity;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.data.database.RoomDB;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.graphics.Bitmap;
import androidx.collection.LruCache;
import api.LinkedInService;
import app.di2.AboutApplicationFragmentSubcomponentBuilder;
import app.di2.AddDiscussionQuestionFragmentSubcomponentBuilder;
import app.di2.AddFenneLixFragmentSubcomponentBuilder;
import app.di2.AdminPanelFragmentSubcomponentBuilder;
import app.di2.AlreNorFragmentInjector;
import app.di2.AttendeesFragmentInjector;
import app.di2.AuthorizeActivityInjector;
import app.di2.AvailabilityFragmentInjector;
import app.di2.BannerActivityInjector;
import app.di2.BralaVoFragmentSubcomponentBuilder;
import app.di2.CameraActivityInjector;
import app.di2.ChangeEmailFragmentInjector;
import app.di2.ChangePasswordFragmentInjector;
import app.di2.CheckInFragmentInjector;
import app.di2.CompletedQuizFragmentInjector;
import app.di2.ConfigFactory;
import app.di2.EmailConfirmationFragmentInjector;
import app.di2.EventInfoFragmentInjector;
import app.di2.EventTagPickerActivityInjector;
import app.di2.EventTicketsFragmentInjector;
import app.di2.ExhibitorDetailsFragmentInjector;
import app.di2.FenneLixFragmentInjector;
import app.di2.FilterDialogFragmentInjector;
import app.di2.ForgotPasswordFragmentSubcomponentBuilder;
import app.di2.GamificationFragmentSubcomponentBuilder;
import app.di2.GamificationFriendDialogFragmentSubcomponentBuilder;
import app.di2.GamificationTimerFragmentInjector;
import app.di2.GdprFragmentInjector;
import app.di2.GeneralScheduleFragmentInjector;
import app.di2.HelpDeskFragmentInjector;
import app.di2.InboxFragmentInjector;
import app.di2.InteractiveMapFragmentInjector;
import app.di2.InvitationsFragmentInjector;
import app.di2.JalveTecFragmentInjector;
import app.di2.JoinEventActivityInjector;
import app.di2.LinkedInActivityInjector;
import app.di2.LinkedInServiceProvider;
import app.di2.LoginFragmentInjector;
import app.di2.MyFriendsFragmentInjector;
import app.di2.MyProfileFragmentInjector;
import app.di2.MyScheduleFragmentInjector;
import app.di2.NotificationDetailsFragmentInjector;
import app.di2.NotificationsFragmentInjector;
import app.di2.PartnerDetailsFragmentInjector;
import app.di2.PartnersFragmentInjector;
import app.di2.PelraVanAcceptedFragmentInjector;
import app.di2.PelraVanChoosePersonFragmentInjector;
import app.di2.PelraVanFragmentInjector;
import app.di2.PelraVanMeetingFragmentInjector;
import app.di2.PelraVanPendingFragmentInjector;
import app.di2.PhotoFragmentInjector;
import app.di2.PostBralaVoThreadFragmentInjector;
import app.di2.PrivaRioFragmentInjector;
import app.di2.QrCodeDialogFragmentInjector;
import app.di2.QrReaderActivityInjector;
import app.di2.QuizQuestionFragmentInjector;
import app.di2.RegisterFragmentSubcomponentBuilder;
import app.di2.ResourcesCategoryFragmentSubcomponentBuilder;
import app.di2.ResourcesFragmentSubcomponentBuilder;
import app.di2.SessionRatingFragmentInjector;
import app.di2.SessionTicketsFragmentInjector;
import app.di2.SettingsFragmentInjector;
import app.di2.SocialMediaFragmentInjector;
import app.di2.SpeakerProfileFragmentInjector;
import app.di2.SpeakersFragmentInjector;
import app.di2.TaxiFragmentInjector;
import app.di2.VenueDetailsDialogFragmentInjector;
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment;
import app.di2.TaxiOrderFragmentInjector;
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment;
import app.di2.QrCodeUserGroupsSuccessDialogInjector;
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;
import app.di2.PrivaRioOnBoardingDialogFragmentInjector;
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment;
import app.di2.TaxiOrderSummaryFragmentInjector;
import app.di2.TicketDialogInjector;
import app.di2.TicketsFragmentInjector;
import app.di2.TreasureHuntOnboardingDialogInjector;
import app.di2.TreasureHuntPrizesDialogInjector;
import app.di2.WhiteListDialogFragmentInjector;
import app.linkedin.GetLinkedInAccessTokenUseCase;
import com.quaderel.app.ui.camera.CameraActivity;
import com.quaderel.app.ui.event.admin.AdminPanelFragment;
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment;
import com.quaderel.app.ui.event.attendees.AttendeesFragment;
import com.quaderel.app.ui.event.availability.AvailabilityFragment;
import com.quaderel.app.ui.event.banner.BannerActivity;
import com.quaderel.app.ui.event.bralavo.BralaVoFragment;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;
import com.quaderel.app.ui.event.gamification.GamificationFragment;
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;
import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment;
import com.quaderel.app.ui.event.helpdesk.HelpDeskFragment;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment;
import com.quaderel.app.ui.event.jalvetec.JalveTecFragment;
import com.quaderel.app.ui.event.partners.PartnersFragment;
import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;
import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment;
import com.quaderel.app.ui.event.privario.PrivaRioFragment;
import com.quaderel.app.ui.event.privario.details.PhotoFragment;
import com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.resources.ResourcesFragment;
import com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment;
import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment;
import com.quaderel.app.ui.event.speakers.SpeakerProfileFragment;
import com.quaderel.app.ui.event.speakers.SpeakersFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.event.taxi.TaxiFragment;
import com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment;
import com.quaderel.app.ui.event.tickets.TicketsFragment;
import com.quaderel.app.ui.event.tickets.event.EventTicketsFragment;
import com.quaderel.app.ui.event.tickets.popup.TicketDialog;
import com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment;
import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog;
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog;
import com.quaderel.app.ui.global.authorize.LinkedInActivity;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.friends.invitations.InvitationsFragment;
import com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment;
import com.quaderel.app.ui.global.inbox.InboxFragment;
import com.quaderel.app.ui.global.inbox.add_thread.AddFenneLixFragment;
import com.quaderel.app.ui.global.inbox.thread.FenneLixFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;
import com.quaderel.app.ui.global.notifications.NotificationsFragment;
import com.quaderel.app.ui.global.notifications.details.NotificationDetailsFragment;
import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment;
import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.global.settings.about.AboutApplicationFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.app.ui.widget.filter.FilterDialogFragment;

import app.di2.ApplicationProvider;
import app.di2.ManagerFactory;
import app.di2.ManagerProviderFactory;
import app.di2.ServiceSwitchingFactory;
import dagger.internal.InstanceFactory;
import listener.ListenerModule;

import app.registration.EmailConfirmationUseCase;
import app.rest.RestDataDeleteUseCase;
import app.rest.RestDataLoadUseCase;
import app.taxi.TaxiViewModel;
import confirmation.EmailConfirmationViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import header.HeaderInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import schedulers.SchedulersFacade;

import network.NetworkModule;
import notification.NotificationSender;
import state.PendingState;
import storage.StorageRepository;
import viewmodel.ViewModelFactory;

import account.DeleteAccountUseCase;
import app.deleteaccount.DeleteAccountViewModel;
import app.di2.AdminAuthorizationActivityInjector;
import app.di2.UserProfileFragmentInjector;
import com.quaderel.app.ui.event.admin.auth.AdminAuthorizationActivity;
import com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment;
import account.ChangePasswordUseCase;
import app.attachment.AttachmentUploadUseCase;
import app.attendee.repository.AttendeeQuizRepository;
import app.attendees.usecase.AttendeeKeyLoader;
import app.attendees.usecase.AttendeeLoader;
import app.banner.data.BannersRepositoryImpl;
import app.banners.GetBannersFromEventUseCase;
import app.changepassword.ChangePasswordViewModel;
import app.checkin.CheckInListUseCase;
import app.checkin.CheckInStatusUseCase;
import app.checkin.CheckInUseCase;
import app.data.repository.MeetingStatusRepository;
import app.event.usecase.GetEventsUseCase;
import app.galritec.GetJalveTecCategoriesFromDbUseCase;
import app.login.RequestPasswordResetUseCase;
import app.mapping3.UnavailabilityViewModel;
import app.privario.viewmodel.PrivaRioGalleryViewModel;
import app.privario.viewmodel.PrivaRioHomeViewModel;
import app.privario.viewmodel.PrivaRioPrintViewModel;
import app.privario.viewmodel.PrivaRioResultViewModel;
import app.privario.viewmodel.PrivaRioShareViewModel;
import app.privario.viewmodel.PrivaRioStartViewModel;
import app.repository.DatabaseRepository;
import app.repository2.ScheduleDataRepository;
import app.rest.RestDataRefreshUseCase;
import app.rest.RestDataSaveUseCase;
import app.socialmedia.GetSocialMediaChannelsUseCase;
import app.socialmedia.GetSocialMediaNewsUseCase;
import app.socialmedia.ObserveSocialMediaNewsUseCase;
import app.taxi2.TaxiOrderViewModel;
import app.ui.rx.ComponentViewModel;
import app.unavailability.usecase.UnavailabilityCreator;
import app.unavailability.usecase.UnavailabilityDeleter;
import app.unavailability.usecase.UnavailabilityListLoader;
import app.unavailability.usecase.UnavailabilityOverlapLoader;
import app.unavailability.usecase.UnavailabilityUpdater;
import app.usecase.QuizResultUseCase;
import attendees.AgendaNotifier;
import banner.BannerViewModel;
import cache.UserCache;
import cameraui.CameraViewModel;
import checkbox.GdprCheckBoxValidationUseCase;
import checkbox.TermsCheckBoxValidationUseCase;
import com.quaderel.app.ui.event.admin.checkin.event.CheckInViewModel;
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsViewModel;
import com.quaderel.app.ui.event.jalvetec.JalveTecViewModel;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.privario.details.PhotoViewModel;
import com.quaderel.app.ui.event.quiz.QuizViewModel;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordViewModel;
import com.quaderel.app.ui.global.authorize.register.RegisterViewModel;
import credentials.CredentialsValidationUseCase;
import eh.PrivaRioViewModel;
import filter.FilterViewModel;
import gamificationtimer.GamificationTimerViewModel;
import login.LoginViewModel;
import meetingaction.PelraVanFreeMeetingViewModel;
import meetings.AcceptMeetingUseCase;
import meetings.CreateMeetingUseCase;
import meetings.LoadMeetingSessionsUseCase;
import meetings.RescheduleMeetingUseCase;
import password.PasswordValidationUseCase;
import password.PasswordsEqualityUseCase;
import pelravan.data.PelraVanRepositoryImpl;
import quiz.QuizUseCase;
import quizquestion.QuizQuestionViewModel;
import quizzes.LoadQuizzesUseCase;
import ratingusecase.SendSessionRatingUseCase;
import repository.ChatRepositoryImpl;
import repository.JalveTecRepositoryImpl;
import sellabex.AgendaSessionRatingFirstUseCase;
import sessionrating.LoadRatingConfigurationsUseCase;
import sessionrating.SessionRatingViewModel;
import signup.SignUpViewModel;
import sort.SessionModel;
import tags.LoadEventUserTagsUseCase;
import treasurehunt.TreasureHuntViewModel;
import usecase.GetSuggestionsUseCase;
import validation.SearchSuggestionPresenter;
import videocall.JoinVideoCallWithUserUseCase;
import whitelist.WhiteListViewModel;
import whitelistusecase.WhiteListUseCase;

/**
 * The app's component, written in the shape Dagger generates: one Provider field a binding, the
 * dagger-android injector maps built from the *SubcomponentFactoryProvider classes, and one inner
 * *SubcomponentFactory with its injector a screen. Alpha serves MainActivity, Beta the
 * DashboardFragment, Gamma AuthorizeActivity, Delta to Pi the screens whose builders are named
 * *SubcomponentBuilder (and SettingsFragment); the other screens' factories are named after them.
 * A screen plugs in here with its factory, its map entry and its view models.
 */
public final class AppComponent implements AndroidInjector<SephoraApplication> {
    /**
     * The constructor's inputs, fixed for the component's life; application backs the system
     * services, the preferences stores and several view models.
     */
    private final Application application;
    /**
     * Passed to the module-based factories: ApplicationProvider, ServiceSwitchingFactory,
     * ManagerFactory, ManagerProviderFactory and ConfigFactory.
     */
    private final AppModule appModule;
    /**
     * Passed to the network factories: AuthTokenRetrofitProvider, LinkedInServiceProvider, the
     * OkHttp builder providers, InterceptorProvider and CoreServiceFactory.
     */
    private final NetworkModule networkModule;

    /**
     * Raw Provider fields for the injector factories; the map built for the dispatching injectors
     * casts each one to Provider<AndroidInjector.Factory<?>>. The Alpha to Pi ones come from their
     * *SubcomponentFactoryProvider classes.
     */
    private Provider alphaSubcomponentFactoryProvider;
    private Provider betaSubcomponentFactoryProvider;
    private Provider gammaSubcomponentFactoryProvider;
    private Provider deltaSubcomponentFactoryProvider;
    private Provider epsilonSubcomponentFactoryProvider;
    private Provider zetaSubcomponentFactoryProvider;
    private Provider etaSubcomponentFactoryProvider;
    private Provider thetaSubcomponentFactoryProvider;
    private Provider iotaSubcomponentFactoryProvider;
    private Provider kappaSubcomponentFactoryProvider;
    private Provider muSubcomponentFactoryProvider;
    private Provider nuSubcomponentFactoryProvider;
    private Provider xiSubcomponentFactoryProvider;
    private Provider omicronSubcomponentFactoryProvider;
    private Provider piSubcomponentFactoryProvider;
    /**
     * From here the factory providers are lambdas that build a new, unseeded factory at each
     * get().
     */
    private Provider alreNorFragmentSubcomponentFactoryProvider;
    private Provider attendeesFragmentSubcomponentFactoryProvider;
    private Provider availabilityFragmentSubcomponentFactoryProvider;
    private Provider bannerActivitySubcomponentFactoryProvider;
    private Provider cameraActivitySubcomponentFactoryProvider;
    private Provider changeEmailFragmentSubcomponentFactoryProvider;
    private Provider changePasswordFragmentSubcomponentFactoryProvider;
    private Provider checkInFragmentSubcomponentFactoryProvider;
    private Provider completedQuizFragmentSubcomponentFactoryProvider;
    private Provider emailConfirmationFragmentSubcomponentFactoryProvider;
    private Provider eventInfoFragmentSubcomponentFactoryProvider;
    private Provider eventTagPickerActivitySubcomponentFactoryProvider;
    private Provider eventTicketsFragmentSubcomponentFactoryProvider;
    private Provider exhibitorDetailsFragmentSubcomponentFactoryProvider;
    private Provider fenneLixFragmentSubcomponentFactoryProvider;
    private Provider filterDialogFragmentSubcomponentFactoryProvider;
    private Provider gamificationTimerFragmentSubcomponentFactoryProvider;
    private Provider gdprFragmentSubcomponentFactoryProvider;
    private Provider generalScheduleFragmentSubcomponentFactoryProvider;
    private Provider helpDeskFragmentSubcomponentFactoryProvider;
    private Provider inboxFragmentSubcomponentFactoryProvider;
    private Provider interactiveMapFragmentSubcomponentFactoryProvider;
    private Provider invitationsFragmentSubcomponentFactoryProvider;
    private Provider jalveTecFragmentSubcomponentFactoryProvider;
    private Provider joinEventActivitySubcomponentFactoryProvider;
    private Provider linkedInActivitySubcomponentFactoryProvider;
    private Provider loginFragmentSubcomponentFactoryProvider;
    private Provider myFriendsFragmentSubcomponentFactoryProvider;
    private Provider myProfileFragmentSubcomponentFactoryProvider;
    private Provider myScheduleFragmentSubcomponentFactoryProvider;
    private Provider notificationDetailsFragmentSubcomponentFactoryProvider;
    private Provider notificationsFragmentSubcomponentFactoryProvider;
    private Provider partnerDetailsFragmentSubcomponentFactoryProvider;
    private Provider partnersFragmentSubcomponentFactoryProvider;
    private Provider pelraVanAcceptedFragmentSubcomponentFactoryProvider;
    private Provider pelraVanChoosePersonFragmentSubcomponentFactoryProvider;
    private Provider pelraVanFragmentSubcomponentFactoryProvider;
    private Provider pelraVanMeetingFragmentSubcomponentFactoryProvider;
    private Provider pelraVanPendingFragmentSubcomponentFactoryProvider;
    private Provider photoFragmentSubcomponentFactoryProvider;
    private Provider postBralaVoThreadFragmentSubcomponentFactoryProvider;
    private Provider privaRioFragmentSubcomponentFactoryProvider;
    private Provider qrCodeDialogFragmentSubcomponentFactoryProvider;
    private Provider qrReaderActivitySubcomponentFactoryProvider;
    private Provider quizQuestionFragmentSubcomponentFactoryProvider;
    private Provider sessionRatingFragmentSubcomponentFactoryProvider;
    private Provider sessionTicketsFragmentSubcomponentFactoryProvider;
    private Provider socialMediaFragmentSubcomponentFactoryProvider;
    private Provider speakerProfileFragmentSubcomponentFactoryProvider;
    private Provider speakersFragmentSubcomponentFactoryProvider;
    private Provider taxiFragmentSubcomponentFactoryProvider;
    private Provider venueDetailsDialogFragmentSubcomponentFactoryProvider;
    private Provider taxiOrderFragmentSubcomponentFactoryProvider;
    private Provider qrCodeUserGroupsSuccessDialogSubcomponentFactoryProvider;
    private Provider privaRioOnBoardingDialogFragmentSubcomponentFactoryProvider;
    private Provider taxiOrderSummaryFragmentSubcomponentFactoryProvider;
    private Provider ticketDialogSubcomponentFactoryProvider;
    private Provider ticketsFragmentSubcomponentFactoryProvider;
    private Provider treasureHuntOnboardingDialogSubcomponentFactoryProvider;
    private Provider treasureHuntPrizesDialogSubcomponentFactoryProvider;
    private Provider whiteListDialogFragmentSubcomponentFactoryProvider;
    private Provider userProfileFragmentSubcomponentFactoryProvider;
    private Provider adminAuthorizationActivitySubcomponentFactoryProvider;

    /**
     * Pending state and the notification sender are single instances; the sender goes to
     * MainActivity, FenneLixFragment and FCMService alike.
     */
    private Provider<PendingState> pendingStateProvider;
    private Provider<NotificationSender> notificationSenderProvider;
    /**
     * The one StorageRepository that most view models and use cases take.
     */
    private Provider<StorageRepository> storageRepositoryProvider;
    /**
     * Raw, typed only by their factories: the application through ApplicationProvider and
     * connectivity through ServiceSwitchingFactory.
     */
    private Provider applicationProvider;
    private Provider connectivityProvider;
    /**
     * Not wrapped in DoubleCheck; NavigationManager asks it at each of its own builds.
     */
    private Provider<MainViews> mainViewsProvider;
    /**
     * A plain constructor reference: each get() gives a new SideNavigationManager.
     */
    private Provider<SideNavigationManager> sideNavigationManagerProvider;
    /**
     * Not memoized either, so each injected MainActivity gets its own NavigationManager.
     */
    private Provider<NavigationManager> navigationManagerProvider;

    /**
     * The one SchedulersFacade given to every use case and view model the component builds.
     */
    private Provider<SchedulersFacade> schedulersFacadeProvider;
    private Provider<AuthorizationRepository> authorizationRepositoryProvider;
    /**
     * The single Gson shared by Retrofit, LinkedInServiceProvider and HomeViewModel.
     */
    private Provider<Gson> gsonProvider;
    /**
     * Raw; meetingApiProvider casts its value to Retrofit before creating the API.
     */
    private Provider retrofitProvider;
    private Provider<MeetingApi> meetingApiProvider;
    private Provider linkedInServiceProvider;
    /**
     * One bitmap cache, injected into the camera, PrivaRio and post-thread screens as
     * LruCache<String, Bitmap>.
     */
    private Provider cameraCacheProvider;
    /**
     * Cast at each use to ApplicationRepository, RestApiManager or ApiService; DoubleCheck makes
     * all three casts act on the same instance.
     */
    private Provider applicationRepositoryProvider;
    /**
     * Raw; every DAO in this file comes from casting its value to RoomDB and calling the accessor.
     */
    private Provider roomDbProvider;
    /**
     * These four call the DAO accessor on the database at each get() and are handed to
     * RepositoryFactory.
     */
    private Provider commentDaoProvider;
    private Provider profileTagDaoProvider;
    private Provider channelDaoProvider;
    private Provider threadDaoProvider;
    /**
     * The same provider object as applicationRepositoryProvider, kept under a second name for the
     * API service uses.
     */
    private Provider userApiProvider;
    /**
     * The events repository, shared by the event use cases, the worker factory and
     * availableProfileTags.
     */
    private Provider<EventsRepository> eventsRepositoryProvider;
    /**
     * Built over the REST manager and the events repository; ExhibitorDetailsViewModel,
     * BravanoPresenter and the component loads use it.
     */
    private Provider<app.agenda.BravanoRepository> bravanoRepositoryProvider;
    /**
     * Each view model provider from here on is put in viewModelProviders under its class right
     * after it is assigned.
     */
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<AdminPanelViewModel> adminPanelViewModelProvider;
    private Provider<EmailConfirmationViewModel> emailConfirmationViewModelProvider;
    private Provider<TaxiViewModel> taxiViewModelProvider;
    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;
    /**
     * Repositories held once each; many use cases take them, and ComponentVisibilityUseCase takes
     * most of them together.
     */
    private Provider<JalveTecRepositoryImpl> jalveTecRepositoryImplProvider;
    private Provider<ScheduleDataRepository> scheduleDataRepositoryProvider;
    private Provider<BannersRepositoryImpl> bannersRepositoryImplProvider;
    private Provider<AttendeeQuizRepository> attendeeQuizRepositoryProvider;
    private Provider<DatabaseRepository> databaseRepositoryProvider;
    private Provider<PelraVanRepositoryImpl> pelraVanRepositoryImplProvider;
    private Provider<ChatRepositoryImpl> chatRepositoryImplProvider;
    /**
     * Two different UserRepository classes: this one feeds the attendee loaders, the userrepo one
     * feeds the check-in use cases.
     */
    private Provider<app.user.UserRepository> userRepositoryProvider;
    private Provider<userrepo.UserRepository> userrepoUserRepositoryProvider;
    private Provider<MeetingStatusRepository> meetingStatusRepositoryProvider;
    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    private Provider<UnavailabilityViewModel> unavailabilityViewModelProvider;
    private Provider<TaxiOrderViewModel> taxiOrderViewModelProvider;
    private Provider<ComponentViewModel> componentViewModelProvider;
    private Provider<AgendaNotifier> agendaNotifierProvider;
    private Provider<BannerViewModel> bannerViewModelProvider;
    private Provider<CameraViewModel> cameraViewModelProvider;
    private Provider<CheckInViewModel> checkInViewModelProvider;
    private Provider<ExhibitorDetailsViewModel> exhibitorDetailsViewModelProvider;
    private Provider<JalveTecViewModel> jalveTecViewModelProvider;
    private Provider<PelraVanSemiMeetingViewModel> pelraVanSemiMeetingViewModelProvider;
    private Provider<PhotoViewModel> photoViewModelProvider;
    private Provider<QuizViewModel> quizViewModelProvider;
    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
    private Provider<RegisterViewModel> registerViewModelProvider;
    private Provider<PrivaRioViewModel> privaRioViewModelProvider;
    private Provider<FilterViewModel> filterViewModelProvider;
    private Provider<GamificationTimerViewModel> gamificationTimerViewModelProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<PelraVanFreeMeetingViewModel> pelraVanFreeMeetingViewModelProvider;
    private Provider<QuizQuestionViewModel> quizQuestionViewModelProvider;
    private Provider<SessionRatingViewModel> sessionRatingViewModelProvider;
    private Provider<SignUpViewModel> signUpViewModelProvider;
    /**
     * A no-argument view model from the sort package, apart from the domain SessionModel the DAOs
     * take.
     */
    private Provider<SessionModel> sessionModelProvider;
    private Provider<TreasureHuntViewModel> treasureHuntViewModelProvider;
    private Provider<WhiteListViewModel> whiteListViewModelProvider;
    /**
     * Holds an ActionSyncer; the current-user, user-by-id, profile and change-email use cases read
     * it.
     */
    private Provider<app.agenda.UserRepository> agendaUserRepositoryProvider;
    private Provider<app.inbox3.PartnersRepositoryImpl> partnersRepositoryImplProvider;
    private Provider<bralavo.data.BralaVoRepositoryImpl> bralaVoRepositoryImplProvider;
    private Provider<app.authorize.AuthorizeViewModel> authorizeViewModelProvider;
    private Provider<app.inbox4.InboxViewModel> inboxViewModelProvider;
    /**
     * app.login.LoginViewModel is keyed apart from login.LoginViewModel; this one is built with
     * ChangeEmailUseCase.
     */
    private Provider<app.login.LoginViewModel> changeEmailLoginViewModelProvider;
    private Provider<app.presentation.mapping.HelpDeskViewModel> helpDeskViewModelProvider;
    private Provider<bralavo.BralaVoViewModel> bralaVoViewModelProvider;
    /**
     * Assigned twice in initialize; the second value wraps the first.
     */
    private Provider<com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel> bralaVoThreadViewModelProvider;
    private Provider<com.quaderel.app.ui.global.profile.userprofile.UserProfileViewModel> userProfileViewModelProvider;
    private Provider<eventinfo.EventInfoViewModel> eventInfoViewModelProvider;
    private Provider<fennelix.FenneLixViewModel> fenneLixViewModelProvider;
    private Provider<myprofile.MyProfileViewModel> myProfileViewModelProvider;
    private Provider<tagpicker.EventTagPickerViewModel> eventTagPickerViewModelProvider;
    private Provider<app.qrcode.QrCodeViewModel> qrCodeViewModelProvider;
    private Provider<bravano.BravanoPresenter> bravanoPresenterProvider;
    /**
     * Further factory providers, set with the others at the start of initialize.
     */
    private Provider qrCodeFragmentSubcomponentFactoryProvider;
    private Provider quizCompletionDialogSubcomponentFactoryProvider;
    private Provider bravanoFragmentSubcomponentFactoryProvider;
    private Provider venuesMapFragmentSubcomponentFactoryProvider;
    private Provider<app.venues.VenuesCategoriesViewModel> venuesCategoriesViewModelProvider;
    private Provider venuesCategoriesFragmentSubcomponentFactoryProvider;
    private Provider seeAllEventsFragmentSubcomponentFactoryProvider;
    private Provider searchActivitySubcomponentFactoryProvider;
    private Provider fcmServiceSubcomponentFactoryProvider;
    private Provider sessionDescriptionFragmentSubcomponentFactoryProvider;
    private Provider bralaVoThreadFragmentSubcomponentFactoryProvider;
    private Provider uncompletedQuizFragmentSubcomponentFactoryProvider;
    /**
     * One Pusher client and one channel manager over it, for the event and home view models.
     */
    private Provider<com.pusher.client.Pusher> pusherProvider;
    private Provider<app.component.events.PusherChannelManager> pusherChannelManagerProvider;
    /**
     * One work repository over the application, shared by the event screens, the event access view
     * model and the log-out use case.
     */
    private Provider<app.work.WorkRepository> workRepositoryProvider;
    /**
     * The preferences store shared by BannerViewModel and ShouldShowBannerUseCase, so both see the
     * same show counts.
     */
    private Provider<app.data.dao2.TicketDao> bannerTicketDaoProvider;
    private Provider<app.agenda.SpeakersRepositoryImpl> speakersRepositoryProvider;
    private Provider<app.agenda.InteractiveMapRepositoryImpl> interactiveMapRepositoryProvider;
    private Provider<app.venues.data.VenuesRepositoryImpl> venuesRepositoryProvider;
    /**
     * Typed as VenueSelectionViewModel but filled from VenueSelectionStore; one instance goes to
     * the session repository.
     */
    private Provider<app.selection2.VenueSelectionViewModel> venueSelectionProvider;
    /**
     * Two AgendaRepository classes: app.data.repository's for sessions, agenda.data's for
     * partners.
     */
    private Provider<app.data.repository.AgendaRepository> sessionsRepositoryProvider;
    private Provider<app.data.repository.ComponentRepository> componentRepositoryProvider;
    private Provider<agenda.data.AgendaRepository> agendaPartnersRepositoryProvider;
    private Provider<app.resource.data.ResourceRepository> resourcesRepositoryProvider;
    private Provider<partner.repository.PartnerRepositoryImpl> friendsRepositoryProvider;
    private Provider<notifications2.NotificationRepositoryImpl> notificationRepositoryProvider;
    private Provider<app.agenda.AgendaTicketRepositoryImpl> agendaTicketRepositoryProvider;
    private Provider<app.manager.CommonDataManager> commonDataManagerProvider;
    private Provider<attendance.AttendancesRepository> attendancesRepositoryProvider;
    private Provider<reminder.AgendaSessionReminderRepository> agendaSessionReminderRepositoryProvider;
    private Provider<app.preferences.AgendaSharedPreferencesRepository> agendaSharedPreferencesRepositoryProvider;
    private Provider<app.meetings.MeetingsHost> meetingsHostProvider;
    private Provider<app.dashboard.event.EventViewModel> eventViewModelProvider;
    private Provider<app.component.events.HomeViewModel> homeViewModelProvider;
    private Provider<app.di.providers.MyTicketsViewModel> myTicketsViewModelProvider;
    private Provider<app.friends3.FriendsViewModel> friendsViewModelProvider;
    private Provider<app.friends2.FriendInvitationsViewModel> friendInvitationsViewModelProvider;
    private Provider<app.inbox.ui.InboxFriendsViewModel> inboxFriendsViewModelProvider;
    private Provider<app.notifications.NotificationsViewModel> notificationsViewModelProvider;
    private Provider<app.partners.PartnersViewModel> partnersViewModelProvider;
    private Provider<app.di.factory.PartnerDetailsViewModel> partnerDetailsViewModelProvider;
    private Provider<app.pelravan.PelraVanViewModel> pelraVanViewModelProvider;
    private Provider<app.speakers.nav.SpeakersViewModel> speakersViewModelProvider;
    private Provider<com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel> speakerProfileViewModelProvider;
    private Provider<app.ui.actions.EventAccessViewModel> eventAccessViewModelProvider;
    private Provider<com.quaderel.app.ui.event.agenda.generalschedule.ComponentMapperHost> componentMapperHostProvider;
    private Provider<com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel> alreNorViewModelProvider;
    private Provider<com.quaderel.app.ui.event.gamification.GamificationViewModel> gamificationViewModelProvider;
    private Provider<myschedulevm.MyScheduleViewModel> myScheduleViewModelProvider;
    private Provider<resources.ResourcesViewModel> resourcesViewModelProvider;
    /**
     * Registered as a view model key although named a repository.
     */
    private Provider<app.ixlebex.SearchRepository> searchRepositoryProvider;
    private Provider<app.editprofile.EditProfileViewModel> editProfileViewModelProvider;
    private Provider<sessions.SessionViewModel> sessionViewModelProvider;
    private Provider<com.quaderel.app.ui.global.search.SearchViewModel> searchViewModelProvider;
    private Provider<avatar.AvatarViewModel> avatarViewModelProvider;
    private Provider<items.ItemsViewModel> itemsViewModelProvider;
    private Provider<mapui.InteractiveMapViewModel> interactiveMapViewModelProvider;

    /**
     * The view models by class, as ViewModelFactory reads them.
     */
    private final MapBuilder<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders =
            MapBuilder.newMapBuilder(4);
    /**
     * Set at the end of initialize; returns the same built map at every get().
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfViewModelProvidersProvider;
    /**
     * Raw; every injector casts its value to ViewModelFactory.
     */
    private Provider viewModelFactoryProvider;

    /**
     * Stores the three inputs before initialize(), because factories built there take appModule,
     * networkModule and application directly.
     */
    private AppComponent(AppModule appModuleParam, NetworkModule networkModuleParam, Application applicationParam) {
        this.application = applicationParam;
        this.appModule = appModuleParam;
        this.networkModule = networkModuleParam;
        // initialize() only assigns providers; its lambdas create nothing until a get() reaches
        // them.
        initialize();
    }

    /**
     * The way to create the component, since the constructor is private.
     */
    public static Builder builder() {
        // A new Builder each time, with nothing set.
        return new Builder();
    }

    /**
     * Runs once from the constructor. A provider passed by value must be assigned before the line
     * that takes it (applicationProvider before connectivityProvider, gson and authorization
     * before Retrofit, meetingApi before applicationRepository, pusher before its channel
     * manager); lambdas may read fields set later, provided get() runs after initialize returns.
     */
    private void initialize() {
        // The Alpha to Pi factories are inner classes that need this component as their outer
        // instance, so their provider classes are given it.
        this.alphaSubcomponentFactoryProvider = new AlphaSubcomponentFactoryProvider(this);
        this.betaSubcomponentFactoryProvider = new BetaSubcomponentFactoryProvider(this);
        this.gammaSubcomponentFactoryProvider = new GammaSubcomponentFactoryProvider(this);
        this.deltaSubcomponentFactoryProvider = new DeltaSubcomponentFactoryProvider(this);
        this.epsilonSubcomponentFactoryProvider = new EpsilonSubcomponentFactoryProvider(this);
        this.zetaSubcomponentFactoryProvider = new ZetaSubcomponentFactoryProvider(this);
        this.etaSubcomponentFactoryProvider = new EtaSubcomponentFactoryProvider(this);
        this.thetaSubcomponentFactoryProvider = new ThetaSubcomponentFactoryProvider(this);
        this.iotaSubcomponentFactoryProvider = new IotaSubcomponentFactoryProvider(this);
        this.kappaSubcomponentFactoryProvider = new KappaSubcomponentFactoryProvider(this);
        this.muSubcomponentFactoryProvider = new MuSubcomponentFactoryProvider(this);
        this.nuSubcomponentFactoryProvider = new NuSubcomponentFactoryProvider(this);
        this.xiSubcomponentFactoryProvider = new XiSubcomponentFactoryProvider(this);
        this.omicronSubcomponentFactoryProvider = new OmicronSubcomponentFactoryProvider(this);
        this.piSubcomponentFactoryProvider = new PiSubcomponentFactoryProvider(this);
        // Inside a lambda the inner factory's outer instance is this component; the null argument
        // is ignored by each of these constructors.
        this.alreNorFragmentSubcomponentFactoryProvider = () -> new AlreNorFragmentSubcomponentFactory(null);
        this.attendeesFragmentSubcomponentFactoryProvider = () -> new AttendeesFragmentSubcomponentFactory(null);
        this.availabilityFragmentSubcomponentFactoryProvider = () -> new AvailabilityFragmentSubcomponentFactory(null);
        this.bannerActivitySubcomponentFactoryProvider = () -> new BannerActivitySubcomponentFactory(null);
        this.cameraActivitySubcomponentFactoryProvider = () -> new CameraActivitySubcomponentFactory(null);
        this.changeEmailFragmentSubcomponentFactoryProvider = () -> new ChangeEmailFragmentSubcomponentFactory(null);
        this.changePasswordFragmentSubcomponentFactoryProvider = () -> new ChangePasswordFragmentSubcomponentFactory(null);
        this.checkInFragmentSubcomponentFactoryProvider = () -> new CheckInFragmentSubcomponentFactory(null);
        this.completedQuizFragmentSubcomponentFactoryProvider = () -> new CompletedQuizFragmentSubcomponentFactory(null);
        this.emailConfirmationFragmentSubcomponentFactoryProvider = () -> new EmailConfirmationFragmentSubcomponentFactory(null);
        this.eventInfoFragmentSubcomponentFactoryProvider = () -> new EventInfoFragmentSubcomponentFactory(null);
        this.eventTagPickerActivitySubcomponentFactoryProvider = () -> new EventTagPickerActivitySubcomponentFactory(null);
        this.eventTicketsFragmentSubcomponentFactoryProvider = () -> new EventTicketsFragmentSubcomponentFactory(null);
        this.exhibitorDetailsFragmentSubcomponentFactoryProvider = () -> new ExhibitorDetailsFragmentSubcomponentFactory(null);
        this.fenneLixFragmentSubcomponentFactoryProvider = () -> new FenneLixFragmentSubcomponentFactory(null);
        this.filterDialogFragmentSubcomponentFactoryProvider = () -> new FilterDialogFragmentSubcomponentFactory(null);
        this.gamificationTimerFragmentSubcomponentFactoryProvider = () -> new GamificationTimerFragmentSubcomponentFactory(null);
        this.gdprFragmentSubcomponentFactoryProvider = () -> new GdprFragmentSubcomponentFactory(null);
        this.generalScheduleFragmentSubcomponentFactoryProvider = () -> new GeneralScheduleFragmentSubcomponentFactory(null);
        this.helpDeskFragmentSubcomponentFactoryProvider = () -> new HelpDeskFragmentSubcomponentFactory(null);
        this.inboxFragmentSubcomponentFactoryProvider = () -> new InboxFragmentSubcomponentFactory(null);
        this.interactiveMapFragmentSubcomponentFactoryProvider = () -> new InteractiveMapFragmentSubcomponentFactory(null);
        this.invitationsFragmentSubcomponentFactoryProvider = () -> new InvitationsFragmentSubcomponentFactory(null);
        this.jalveTecFragmentSubcomponentFactoryProvider = () -> new JalveTecFragmentSubcomponentFactory(null);
        this.joinEventActivitySubcomponentFactoryProvider = () -> new JoinEventActivitySubcomponentFactory(null);
        this.linkedInActivitySubcomponentFactoryProvider = () -> new LinkedInActivitySubcomponentFactory(null);
        this.loginFragmentSubcomponentFactoryProvider = () -> new LoginFragmentSubcomponentFactory(null);
        this.myFriendsFragmentSubcomponentFactoryProvider = () -> new MyFriendsFragmentSubcomponentFactory(null);
        this.myProfileFragmentSubcomponentFactoryProvider = () -> new MyProfileFragmentSubcomponentFactory(null);
        this.myScheduleFragmentSubcomponentFactoryProvider = () -> new MyScheduleFragmentSubcomponentFactory(null);
        this.notificationDetailsFragmentSubcomponentFactoryProvider = () -> new NotificationDetailsFragmentSubcomponentFactory(null);
        this.notificationsFragmentSubcomponentFactoryProvider = () -> new NotificationsFragmentSubcomponentFactory(null);
        this.partnerDetailsFragmentSubcomponentFactoryProvider = () -> new PartnerDetailsFragmentSubcomponentFactory(null);
        this.partnersFragmentSubcomponentFactoryProvider = () -> new PartnersFragmentSubcomponentFactory(null);
        this.pelraVanAcceptedFragmentSubcomponentFactoryProvider = () -> new PelraVanAcceptedFragmentSubcomponentFactory(null);
        this.pelraVanChoosePersonFragmentSubcomponentFactoryProvider = () -> new PelraVanChoosePersonFragmentSubcomponentFactory(null);
        this.pelraVanFragmentSubcomponentFactoryProvider = () -> new PelraVanFragmentSubcomponentFactory(null);
        this.pelraVanMeetingFragmentSubcomponentFactoryProvider = () -> new PelraVanMeetingFragmentSubcomponentFactory(null);
        this.pelraVanPendingFragmentSubcomponentFactoryProvider = () -> new PelraVanPendingFragmentSubcomponentFactory(null);
        this.photoFragmentSubcomponentFactoryProvider = () -> new PhotoFragmentSubcomponentFactory(null);
        this.postBralaVoThreadFragmentSubcomponentFactoryProvider = () -> new PostBralaVoThreadFragmentSubcomponentFactory(null);
        this.privaRioFragmentSubcomponentFactoryProvider = () -> new PrivaRioFragmentSubcomponentFactory(null);
        this.qrCodeDialogFragmentSubcomponentFactoryProvider = () -> new QrCodeDialogFragmentSubcomponentFactory(null);
        this.qrReaderActivitySubcomponentFactoryProvider = () -> new QrReaderActivitySubcomponentFactory(null);
        this.quizQuestionFragmentSubcomponentFactoryProvider = () -> new QuizQuestionFragmentSubcomponentFactory(null);
        this.sessionRatingFragmentSubcomponentFactoryProvider = () -> new SessionRatingFragmentSubcomponentFactory(null);
        this.sessionTicketsFragmentSubcomponentFactoryProvider = () -> new SessionTicketsFragmentSubcomponentFactory(null);
        this.socialMediaFragmentSubcomponentFactoryProvider = () -> new SocialMediaFragmentSubcomponentFactory(null);
        this.speakerProfileFragmentSubcomponentFactoryProvider = () -> new SpeakerProfileFragmentSubcomponentFactory(null);
        this.speakersFragmentSubcomponentFactoryProvider = () -> new SpeakersFragmentSubcomponentFactory(null);
        this.taxiFragmentSubcomponentFactoryProvider = () -> new TaxiFragmentSubcomponentFactory(null);
        this.venueDetailsDialogFragmentSubcomponentFactoryProvider = () -> new VenueDetailsDialogFragmentSubcomponentFactory(null);
        this.taxiOrderFragmentSubcomponentFactoryProvider = () -> new TaxiOrderFragmentSubcomponentFactory(null);
        this.qrCodeUserGroupsSuccessDialogSubcomponentFactoryProvider = () -> new QrCodeUserGroupsSuccessDialogSubcomponentFactory(null);
        this.privaRioOnBoardingDialogFragmentSubcomponentFactoryProvider = () -> new PrivaRioOnBoardingDialogFragmentSubcomponentFactory(null);
        this.taxiOrderSummaryFragmentSubcomponentFactoryProvider = () -> new TaxiOrderSummaryFragmentSubcomponentFactory(null);
        this.ticketDialogSubcomponentFactoryProvider = () -> new TicketDialogSubcomponentFactory(null);
        this.ticketsFragmentSubcomponentFactoryProvider = () -> new TicketsFragmentSubcomponentFactory(null);
        this.treasureHuntOnboardingDialogSubcomponentFactoryProvider = () -> new TreasureHuntOnboardingDialogSubcomponentFactory(null);
        this.treasureHuntPrizesDialogSubcomponentFactoryProvider = () -> new TreasureHuntPrizesDialogSubcomponentFactory(null);
        this.whiteListDialogFragmentSubcomponentFactoryProvider = () -> new WhiteListDialogFragmentSubcomponentFactory(null);
        this.userProfileFragmentSubcomponentFactoryProvider = () -> new UserProfileFragmentSubcomponentFactory(null);
        this.adminAuthorizationActivitySubcomponentFactoryProvider = () -> new AdminAuthorizationActivitySubcomponentFactory(null);
        // Factories added after the main list; they are mapped near the end of the injector map.
        this.qrCodeFragmentSubcomponentFactoryProvider = () -> new QrCodeFragmentSubcomponentFactory(null);
        this.quizCompletionDialogSubcomponentFactoryProvider = () -> new QuizCompletionDialogSubcomponentFactory(null);
        this.bravanoFragmentSubcomponentFactoryProvider = () -> new BravanoFragmentSubcomponentFactory(null);
        this.venuesMapFragmentSubcomponentFactoryProvider = () -> new VenuesMapFragmentSubcomponentFactory(null);
        this.venuesCategoriesFragmentSubcomponentFactoryProvider = () -> new VenuesCategoriesFragmentSubcomponentFactory(null);
        this.seeAllEventsFragmentSubcomponentFactoryProvider = () -> new SeeAllEventsFragmentSubcomponentFactory(null);
        // The factory is itself a lambda: create() ignores the activity it is handed and returns
        // an injector that sets viewModelFactory on whatever instance inject() receives.
        this.searchActivitySubcomponentFactoryProvider = () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.search.SearchActivity>)
                activity -> arg0 -> arg0.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
        // FCMService is a Service, so it is found through the application's serviceInjector.
        this.fcmServiceSubcomponentFactoryProvider = () -> new FcmServiceSubcomponentFactory(null);
        this.sessionDescriptionFragmentSubcomponentFactoryProvider = () -> new SessionDescriptionFragmentSubcomponentFactory(null);
        this.bralaVoThreadFragmentSubcomponentFactoryProvider = () -> new BralaVoThreadFragmentSubcomponentFactory(null);
        this.uncompletedQuizFragmentSubcomponentFactoryProvider = () -> new UncompletedQuizFragmentSubcomponentFactory(null);
        // One PendingState for the component's life; MainActivity receives it.
        this.pendingStateProvider = DoubleCheck.provider(PendingState::new);
        // Built on first use with the system NotificationManager, looked up through the
        // application.
        this.notificationSenderProvider = DoubleCheck.provider(() -> new NotificationSender(
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)));
        // StorageRepository gets the database as a supplier, so building the storage repository
        // does not build RoomDB; that happens when the supplier is first called.
        this.storageRepositoryProvider = DoubleCheck.provider(() -> new StorageRepository(application, () -> (RoomDB) roomDbProvider.get()));
        // InstanceFactory wraps the application so it can be passed as a Provider; it returns the
        // same object at every get().
        this.applicationProvider = new ApplicationProvider(appModule, InstanceFactory.create(application), 1);
        // Takes applicationProvider by value, so it must follow the line above.
        this.connectivityProvider = new ServiceSwitchingFactory(appModule, applicationProvider, 1);
        // Same factory class with a fresh ListenerModule and another selector, giving MainViews.
        this.mainViewsProvider = new ServiceSwitchingFactory(new ListenerModule(), applicationProvider, 4);
        // A new SideNavigationManager at each get().
        this.sideNavigationManagerProvider = SideNavigationManager::new;
        // Each get() builds a NavigationManager with new main views and side navigation but the
        // shared storage repository.
        this.navigationManagerProvider = () -> new NavigationManager(
                mainViewsProvider.get(), sideNavigationManagerProvider.get(), storageRepositoryProvider.get());
        // ManagerFactory builds the schedulers from appModule; DoubleCheck keeps one.
        this.schedulersFacadeProvider = DoubleCheck.provider(new ManagerFactory(appModule, 1));
        // One AuthorizationRepositoryImpl over the application, shared by Retrofit's token
        // provider and the sign-in, event and log-out use cases.
        this.authorizationRepositoryProvider = DoubleCheck.provider(() -> new AuthorizationRepositoryImpl(application));
        // The same Gson as the serialization module's: special floating-point values and UTC dates.
        this.gsonProvider = DoubleCheck.provider(() -> new GsonBuilder().serializeSpecialFloatingPointValues()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create());
        // Takes authorizationRepositoryProvider, gsonProvider and connectivityProvider by value,
        // so they must be set first. HttpLoggingInterceptor::new and HeaderInterceptor::new act as
        // providers that build a new interceptor at each call.
        this.retrofitProvider = DoubleCheck.provider(new AuthTokenRetrofitProvider(networkModule,
                authorizationRepositoryProvider, new TimeoutOkHttpClientBuilderProvider(networkModule), gsonProvider,
                HttpLoggingInterceptor::new, HeaderInterceptor::new,
                new ManagerProviderFactory(appModule, connectivityProvider, 3),
                new InterceptorProvider(networkModule, 1)));
        // Retrofit.create builds the MeetingApi proxy from the shared Retrofit; DoubleCheck keeps
        // that one proxy.
        this.meetingApiProvider = DoubleCheck.provider(() -> ((Retrofit) retrofitProvider.get()).create(MeetingApi.class));
        // Not memoized, and given its own OkHttp builder provider apart from Retrofit's; it shares
        // only the Gson.
        this.linkedInServiceProvider = new LinkedInServiceProvider(networkModule,
                new TimeoutOkHttpClientBuilderProvider(networkModule), gsonProvider);
        // The bitmap cache from appModule, held once so the camera and photo screens share its
        // entries.
        this.cameraCacheProvider = DoubleCheck.provider(new ConfigFactory(appModule, 0));
        // Built on first get over the MeetingApi provider, which must already be assigned.
        this.applicationRepositoryProvider = DoubleCheck.provider(new CoreServiceFactory(networkModule, meetingApiProvider, 3));
        // The app's Room database, one a process; the DAOs come from it.
        this.roomDbProvider = DoubleCheck.provider(() -> Room.databaseBuilder(application, RoomDB.class, "sephora.db").addMigrations(RoomDB.MIGRATION_1_2).build());
        // Handed to RepositoryFactory; each reads the database only when called.
        this.commentDaoProvider = () -> ((RoomDB) roomDbProvider.get()).commentDao();
        this.profileTagDaoProvider = () -> ((RoomDB) roomDbProvider.get()).profileTagDao();
        this.channelDaoProvider = () -> ((RoomDB) roomDbProvider.get()).channelDao();
        this.threadDaoProvider = () -> ((RoomDB) roomDbProvider.get()).threadDao();
        // RestApiManager serves the user API (ApiService) as well as ApplicationRepository.
        this.userApiProvider = applicationRepositoryProvider;
        // The events repository on the Room database: RoomDB with its event DAOs and the user API.
        this.eventsRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(new BaseEncoder(), roomDbProvider,
                commentDaoProvider, profileTagDaoProvider, channelDaoProvider, threadDaoProvider, userApiProvider, 0));
        // Gets the application repository cast to RestApiManager together with the shared events
        // repository.
        this.bravanoRepositoryProvider = DoubleCheck.provider(() -> new app.agenda.BravanoRepositoryImpl(
                (com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(), eventsRepositoryProvider.get()));
        // A new DashboardViewModel and new use cases at each get; the use cases share one
        // SchedulersFacade and the memoized repositories. The schedule use case comes from a fresh
        // SwitchProvider whose result is cast.
        this.dashboardViewModelProvider = () -> new DashboardViewModel(
                application,
                new RefreshEventsUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                new FetchRemoteDataUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                (ScheduleEventsUseCase) new app.wiring.SwitchProvider(schedulersFacadeProvider, eventsRepositoryProvider, 13).get(),
                new EventsPreloadUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new FetchRemoteEventsUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                new ObserveEventListUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                authorizationRepositoryProvider.get(),
                storageRepositoryProvider.get());
        // The raw cast lets a Provider<DashboardViewModel> sit in the map of Provider<ViewModel>;
        // the same cast recurs for each view model.
        viewModelProviders.put(DashboardViewModel.class, (Provider) dashboardViewModelProvider);
        // No arguments: a new AdminPanelViewModel at each get().
        this.adminPanelViewModelProvider = AdminPanelViewModel::new;
        viewModelProviders.put(AdminPanelViewModel.class, (Provider) adminPanelViewModelProvider);
        // EmailConfirmationUseCase takes the repository first and the schedulers second, the
        // reverse of the event use cases' order.
        this.emailConfirmationViewModelProvider = () -> new EmailConfirmationViewModel(storageRepositoryProvider.get(),
                new EmailConfirmationUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(EmailConfirmationViewModel.class, (Provider) emailConfirmationViewModelProvider);
        // Delete and load use cases over the same ApplicationRepository, both new at each get.
        this.taxiViewModelProvider = () -> new TaxiViewModel(
                new RestDataDeleteUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new RestDataLoadUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(TaxiViewModel.class, (Provider) taxiViewModelProvider);
        // The repositories the view models below share, one a process.
        this.jalveTecRepositoryImplProvider = DoubleCheck.provider(() -> new JalveTecRepositoryImpl(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).jalveTecCategoryDao(),
                ((RoomDB) roomDbProvider.get()).audioVisualDao()));
        // Takes the social media news and channel DAOs; ComponentViewModel and the component loads
        // read it.
        this.scheduleDataRepositoryProvider = DoubleCheck.provider(() -> new ScheduleDataRepository(
                (RoomDB) roomDbProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                ((RoomDB) roomDbProvider.get()).socialMediaNewsDao(),
                ((RoomDB) roomDbProvider.get()).socialMediaChannelDao()));
        // One banners repository for the banner, event and speakers view models and the component
        // loads.
        this.bannersRepositoryImplProvider = DoubleCheck.provider(() -> new BannersRepositoryImpl(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get()));
        // Built from the database, the API and the quiz DAOs; the quiz view models and
        // LoadQuizzesUseCase share it.
        this.attendeeQuizRepositoryProvider = DoubleCheck.provider(() -> new AttendeeQuizRepository(
                (RoomDB) roomDbProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                ((RoomDB) roomDbProvider.get()).quizDao(),
                ((RoomDB) roomDbProvider.get()).quizQuestionsDao(),
                ((RoomDB) roomDbProvider.get()).quizAnswersDao(),
                ((RoomDB) roomDbProvider.get()).quizDao(),
                ((RoomDB) roomDbProvider.get()).quizResultDao()));
        // Takes the PrivaRio photo DAO and sessionStore; the PrivaRio and photo view models share
        // it.
        this.databaseRepositoryProvider = DoubleCheck.provider(() -> new DatabaseRepository(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).privaRioPhotoDao(),
                ((RoomDB) roomDbProvider.get()).sessionStore()));
        // Takes the application repository cast as ApplicationRepository; the meeting use cases
        // and MeetingsHost share this one instance.
        this.pelraVanRepositoryImplProvider = DoubleCheck.provider(() -> new PelraVanRepositoryImpl(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get(),
                (ApplicationRepository) applicationRepositoryProvider.get()));
        // Takes the thread DAOs and storage; the unavailability use cases go through it.
        this.chatRepositoryImplProvider = DoubleCheck.provider(() -> new ChatRepositoryImpl(
                (RoomDB) roomDbProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                ((RoomDB) roomDbProvider.get()).threadDao(),
                ((RoomDB) roomDbProvider.get()).threadSyncDao(),
                storageRepositoryProvider.get()));
        // Over attendeeDao and sessionStore; the attendee loaders, filter loader, refresher and
        // fetcher read it.
        this.userRepositoryProvider = DoubleCheck.provider(() -> new app.user.UserRepository(
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).attendeeDao(),
                ((RoomDB) roomDbProvider.get()).sessionStore(),
                (app.mapper.ApiService) userApiProvider.get(),
                storageRepositoryProvider.get()));
        // DoubleCheck runs this lambda once, so one UserCache lives inside the one userrepo
        // repository.
        this.userrepoUserRepositoryProvider = DoubleCheck.provider(() -> new userrepo.UserRepository(
                (RoomDB) roomDbProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                new UserCache()));
        // Gets ratingSummaryDao() and ratingResponseDao(); the session rating use cases read it.
        this.meetingStatusRepositoryProvider = DoubleCheck.provider(() -> new MeetingStatusRepository(
                (RoomDB) roomDbProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                ((RoomDB) roomDbProvider.get()).ratingSummaryDao(),
                ((RoomDB) roomDbProvider.get()).ratingResponseDao()));
        // MultiProvider is given suppliers, not instances, for the three validators and the
        // change-password use case.
        this.changePasswordViewModelProvider = new app.di.providers.MultiProvider(
                PasswordValidationUseCase::new,
                PasswordsEqualityUseCase::new,
                CredentialsValidationUseCase::new,
                () -> new ChangePasswordUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                1);
        // Registered under ChangePasswordViewModel although MultiProvider builds it.
        viewModelProviders.put(ChangePasswordViewModel.class, (Provider) changePasswordViewModelProvider);
        // Creator, updater and overlap loader share the chat repository; the overlap loader also
        // reads the events repository.
        this.unavailabilityViewModelProvider = () -> new UnavailabilityViewModel(
                new UnavailabilityListLoader(schedulersFacadeProvider.get()),
                new UnavailabilityCreator(chatRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new UnavailabilityUpdater(chatRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new UnavailabilityOverlapLoader(chatRepositoryImplProvider.get(), eventsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new UnavailabilityDeleter(schedulersFacadeProvider.get()),
                storageRepositoryProvider.get());
        viewModelProviders.put(UnavailabilityViewModel.class, (Provider) unavailabilityViewModelProvider);
        // Save, delete and refresh use cases over the same ApplicationRepository.
        this.taxiOrderViewModelProvider = () -> new TaxiOrderViewModel(
                new RestDataSaveUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new RestDataDeleteUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new RestDataRefreshUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(TaxiOrderViewModel.class, (Provider) taxiOrderViewModelProvider);
        // Here SwitchProvider takes the repository first and the schedulers second, the reverse of
        // the dashboard's call.
        this.componentViewModelProvider = () -> new ComponentViewModel(
                new GetSocialMediaNewsUseCase(scheduleDataRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new ObserveSocialMediaNewsUseCase(scheduleDataRepositoryProvider.get(), schedulersFacadeProvider.get()),
                (GetSocialMediaChannelsUseCase) new app.wiring.SwitchProvider(scheduleDataRepositoryProvider, schedulersFacadeProvider, 28).get(),
                scheduleDataRepositoryProvider.get());
        viewModelProviders.put(ComponentViewModel.class, (Provider) componentViewModelProvider);
        // Registered in the view model map: attendee key and list loaders plus the event's user
        // tags.
        this.agendaNotifierProvider = () -> new AgendaNotifier(
                new AttendeeKeyLoader(userRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new AttendeeLoader(userRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new LoadEventUserTagsUseCase(eventsRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(AgendaNotifier.class, (Provider) agendaNotifierProvider);
        // Reads bannerTicketDaoProvider, which is assigned further down; that works because the
        // lambda runs only at get() time.
        this.bannerViewModelProvider = () -> new BannerViewModel(
                new GetBannersFromEventUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                bannerTicketDaoProvider.get());
        viewModelProviders.put(BannerViewModel.class, (Provider) bannerViewModelProvider);
        // Only the storage repository.
        this.cameraViewModelProvider = () -> new CameraViewModel(storageRepositoryProvider.get());
        viewModelProviders.put(CameraViewModel.class, (Provider) cameraViewModelProvider);
        // CheckInUseCase and CheckInStatusUseCase are built the same way again for
        // TreasureHuntViewModel, as separate instances.
        this.checkInViewModelProvider = () -> new CheckInViewModel(
                new CheckInListUseCase(userrepoUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                (CheckInUseCase) new app.wiring.SwitchProvider(userrepoUserRepositoryProvider, schedulersFacadeProvider, 2).get(),
                new CheckInStatusUseCase(userrepoUserRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(CheckInViewModel.class, (Provider) checkInViewModelProvider);
        // Gets the schedulers directly as well as inside its video-call use case.
        this.exhibitorDetailsViewModelProvider = () -> new ExhibitorDetailsViewModel(
                bravanoRepositoryProvider.get(),
                new JoinVideoCallWithUserUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                storageRepositoryProvider.get(),
                schedulersFacadeProvider.get());
        viewModelProviders.put(ExhibitorDetailsViewModel.class, (Provider) exhibitorDetailsViewModelProvider);
        // The JalveTec view model from the ui package; app.jalvetec's one is registered on the
        // next line under its own class.
        this.jalveTecViewModelProvider = () -> new JalveTecViewModel(
                new GetJalveTecCategoriesFromDbUseCase(jalveTecRepositoryImplProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(JalveTecViewModel.class, (Provider) jalveTecViewModelProvider);
        // Put straight into the map without a field; nothing else reads it.
        viewModelProviders.put(app.jalvetec.JalveTecViewModel.class, () -> new app.jalvetec.JalveTecViewModel(
                new app.galritec.GetJalveTecFromDbUseCase(jalveTecRepositoryImplProvider.get(), schedulersFacadeProvider.get())));
        // This and PelraVanFreeMeetingViewModel get the same kinds of use cases in different
        // argument orders; keep each constructor's order when editing.
        this.pelraVanSemiMeetingViewModelProvider = () -> new PelraVanSemiMeetingViewModel(
                storageRepositoryProvider.get(),
                new CreateMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new RescheduleMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new AcceptMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new GetSuggestionsUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new LoadMeetingSessionsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new GetEventsUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get(), eventsRepositoryProvider.get()));
        viewModelProviders.put(PelraVanSemiMeetingViewModel.class, (Provider) pelraVanSemiMeetingViewModelProvider);
        // Gets four PrivaRio view models built as its parts, each new at every get.
        this.photoViewModelProvider = () -> new PhotoViewModel(
                new PrivaRioHomeViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new PrivaRioPrintViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new PrivaRioShareViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new PrivaRioResultViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                storageRepositoryProvider.get());
        viewModelProviders.put(PhotoViewModel.class, (Provider) photoViewModelProvider);
        // Two quiz use cases over the same repository.
        this.quizViewModelProvider = () -> new QuizViewModel(
                new LoadQuizzesUseCase(attendeeQuizRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new QuizUseCase(schedulersFacadeProvider.get(), attendeeQuizRepositoryProvider.get()));
        viewModelProviders.put(QuizViewModel.class, (Provider) quizViewModelProvider);
        // The password reset use case takes the application repository cast to RestApiManager.
        this.forgotPasswordViewModelProvider = () -> new ForgotPasswordViewModel(
                storageRepositoryProvider.get(),
                new SearchSuggestionPresenter(),
                new RequestPasswordResetUseCase((com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider);
        // Storage plus a new SearchSuggestionPresenter, as LoginViewModel gets below.
        this.registerViewModelProvider = () -> new RegisterViewModel(storageRepositoryProvider.get(), new SearchSuggestionPresenter());
        viewModelProviders.put(RegisterViewModel.class, (Provider) registerViewModelProvider);
        // Gets the repository itself and, over the same repository, the gallery, print, share and
        // start parts and an upload use case.
        this.privaRioViewModelProvider = () -> new PrivaRioViewModel(
                databaseRepositoryProvider.get(),
                new PrivaRioGalleryViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new PrivaRioPrintViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new PrivaRioShareViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new PrivaRioStartViewModel(schedulersFacadeProvider.get(), databaseRepositoryProvider.get()),
                new AttachmentUploadUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                storageRepositoryProvider.get());
        viewModelProviders.put(PrivaRioViewModel.class, (Provider) privaRioViewModelProvider);
        // No dependencies.
        this.filterViewModelProvider = () -> new FilterViewModel();
        viewModelProviders.put(FilterViewModel.class, (Provider) filterViewModelProvider);
        this.gamificationTimerViewModelProvider = () -> new GamificationTimerViewModel();
        viewModelProviders.put(GamificationTimerViewModel.class, (Provider) gamificationTimerViewModelProvider);
        // login.LoginViewModel, keyed apart from the change-email screen's
        // app.login.LoginViewModel.
        this.loginViewModelProvider = () -> new LoginViewModel(storageRepositoryProvider.get(), new SearchSuggestionPresenter());
        viewModelProviders.put(LoginViewModel.class, (Provider) loginViewModelProvider);
        // Storage comes last here, first in PelraVanSemiMeetingViewModel.
        this.pelraVanFreeMeetingViewModelProvider = () -> new PelraVanFreeMeetingViewModel(
                new CreateMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new RescheduleMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new AcceptMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new LoadMeetingSessionsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new GetEventsUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get(), eventsRepositoryProvider.get()),
                new GetSuggestionsUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                storageRepositoryProvider.get());
        viewModelProviders.put(PelraVanFreeMeetingViewModel.class, (Provider) pelraVanFreeMeetingViewModelProvider);
        // Given two separate QuizUseCase instances over the same repository.
        this.quizQuestionViewModelProvider = () -> new QuizQuestionViewModel(
                new QuizUseCase(schedulersFacadeProvider.get(), attendeeQuizRepositoryProvider.get()),
                new QuizUseCase(schedulersFacadeProvider.get(), attendeeQuizRepositoryProvider.get()));
        viewModelProviders.put(QuizQuestionViewModel.class, (Provider) quizQuestionViewModelProvider);
        // Mixes sources: configurations from the events repository,
        // AgendaSessionRatingFirstUseCase over MeetingStatusRepository, and sending through the
        // ApplicationRepository.
        this.sessionRatingViewModelProvider = () -> new SessionRatingViewModel(
                storageRepositoryProvider.get(),
                new LoadRatingConfigurationsUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new AgendaSessionRatingFirstUseCase(schedulersFacadeProvider.get(), meetingStatusRepositoryProvider.get()),
                new SendSessionRatingUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(SessionRatingViewModel.class, (Provider) sessionRatingViewModelProvider);
        // Validators only, besides storage.
        this.signUpViewModelProvider = () -> new SignUpViewModel(
                storageRepositoryProvider.get(),
                new CredentialsValidationUseCase(),
                new TermsCheckBoxValidationUseCase(),
                new GdprCheckBoxValidationUseCase());
        viewModelProviders.put(SignUpViewModel.class, (Provider) signUpViewModelProvider);
        // No arguments: a new instance at each get.
        this.sessionModelProvider = () -> new SessionModel();
        viewModelProviders.put(SessionModel.class, (Provider) sessionModelProvider);
        // Takes the application and the check-in use cases built as CheckInViewModel's are.
        this.treasureHuntViewModelProvider = () -> new TreasureHuntViewModel(
                application,
                new QuizResultUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                (CheckInUseCase) new app.wiring.SwitchProvider(userrepoUserRepositoryProvider, schedulersFacadeProvider, 2).get(),
                new CheckInStatusUseCase(userrepoUserRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(TreasureHuntViewModel.class, (Provider) treasureHuntViewModelProvider);
        // One use case over the application repository.
        this.whiteListViewModelProvider = () -> new WhiteListViewModel(
                new WhiteListUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()));
        viewModelProviders.put(WhiteListViewModel.class, (Provider) whiteListViewModelProvider);
        // DeleteAccountUseCase takes the application repository cast to RestApiManager.
        this.deleteAccountViewModelProvider = () -> new DeleteAccountViewModel(application,
                new DeleteAccountUseCase((com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(DeleteAccountViewModel.class, (Provider) deleteAccountViewModelProvider);
        // The app's user repository (app.agenda.UserRepository): the signed-in user's row in the session store.
        this.agendaUserRepositoryProvider = DoubleCheck.provider(() -> new app.meeting.rx.ActionSyncer(
                ((RoomDB) roomDbProvider.get()).sessionStore(),
                storageRepositoryProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get()));
        // The inbox repository (InboxRepository, its paged lists), one a process.
        this.partnersRepositoryImplProvider = DoubleCheck.provider(() -> new app.inbox3.PartnersRepositoryImpl(
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).fenneLixDao(),
                ((RoomDB) roomDbProvider.get()).inboxMessageDao(),
                ((RoomDB) roomDbProvider.get()).fenneLixUserJoinDao(),
                ((RoomDB) roomDbProvider.get()).sessionStore(),
                (app.mapper.ApiService) userApiProvider.get(),
                agendaUserRepositoryProvider.get(),
                storageRepositoryProvider.get()));
        // One BralaVo repository for the feed view models and LoadBralaVoUseCase.
        this.bralaVoRepositoryImplProvider = DoubleCheck.provider(() -> new bralavo.data.BralaVoRepositoryImpl(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get()));
        // Carries each sign-in path's use case; the login ones take the repository cast to
        // RestApiManager plus the shared AuthorizationRepository.
        // AssignUnassignedSessionsAttendancesUseCase gets scheduleDao(), the DAO that holds
        // assignUnassignedAttendances.
        this.authorizeViewModelProvider = () -> new app.authorize.AuthorizeViewModel(
                storageRepositoryProvider.get(),
                authorizationRepositoryProvider.get(),
                new app.registration.RegisterUseCase((ApplicationRepository) applicationRepositoryProvider.get(), authorizationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.login.LoginUserWithEmailUseCase((com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(), authorizationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.login.LoginUserWithFacebookUseCase((com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(), authorizationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.login.LoginUserWithLinkedInUseCase((com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(), authorizationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.sessions.AssignUnassignedSessionsAttendancesUseCase(agendaUserRepositoryProvider.get(), ((RoomDB) roomDbProvider.get()).scheduleDao(), schedulersFacadeProvider.get()),
                new app.notifications.SendFCMRegistrationTokenUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.event.usecase.PrefetchEventsUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.event.usecase.EventsPreloadUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.user.usecase.UserDataUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.event.usecase.DeleteEventsUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get(),
                        new app.event.usecase.DeleteEventUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get())),
                new app.event.usecase.GetEventsUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get(), eventsRepositoryProvider.get()));
        viewModelProviders.put(app.authorize.AuthorizeViewModel.class, (Provider) authorizeViewModelProvider);
        // The inbox use cases share the one PartnersRepositoryImpl, which is also passed itself.
        this.inboxViewModelProvider = () -> new app.inbox4.InboxViewModel(
                new app.inbox.usecase.GetInboxThreadsUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.GetInboxThreadUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.UnarchiveFenneLixUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.ArchiveFenneLixUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                partnersRepositoryImplProvider.get());
        viewModelProviders.put(app.inbox4.InboxViewModel.class, (Provider) inboxViewModelProvider);
        // New validators and a ChangeEmailUseCase over the agenda user repository at each get.
        this.changeEmailLoginViewModelProvider = () -> new app.login.LoginViewModel(
                new password.PasswordValidationUseCase(),
                new validation.SearchSuggestionPresenter(),
                new credentials.CredentialsValidationUseCase(),
                new email.ChangeEmailUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(app.login.LoginViewModel.class, (Provider) changeEmailLoginViewModelProvider);
        // Built through FactoryProvider from suppliers of the user-by-id and thread lookup use
        // cases.
        this.helpDeskViewModelProvider = new app.presentation.mapping.FactoryProvider(
                () -> new app.user.usecase.UserByIdUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                () -> new inbox.GetInboxThreadIfExistsUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()), 0);
        viewModelProviders.put(app.presentation.mapping.HelpDeskViewModel.class, (Provider) helpDeskViewModelProvider);
        // A new BooleanStateLiveData over the application at each get.
        this.bralaVoViewModelProvider = () -> new bralavo.BralaVoViewModel(
                bralaVoRepositoryImplProvider.get(),
                new bralavo.LoadBralaVoUseCase(bralaVoRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.user.usecase.CurrentUserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                schedulersFacadeProvider.get(),
                new app.state.BooleanStateLiveData(application));
        viewModelProviders.put(bralavo.BralaVoViewModel.class, (Provider) bralaVoViewModelProvider);
        // First provider for the thread view model; the wrapper below builds on it.
        this.bralaVoThreadViewModelProvider = () -> new com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel(
                new feedwallusecase.PostBralaVoThreadUseCase(bralaVoRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new feedwallusecase.EditBralaVoThreadUseCase(bralaVoRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new feedwallusecase.GetBralaVoThreadUseCase(bralaVoRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.user.usecase.CurrentUserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.attachment.AttachmentUploadUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.state.BooleanStateLiveData(application));
        // This registration is overwritten by the put for the same class after the wrap.
        viewModelProviders.put(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel.class, (Provider) bralaVoThreadViewModelProvider);
        // The unwrapped provider is kept in a local because the field is reassigned next; a
        // wrapper reading the field would call itself without end.
        Provider<com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel> threadWithoutComments = bralaVoThreadViewModelProvider;
        // Builds the model as before, then sets its repository field.
        this.bralaVoThreadViewModelProvider = () -> {
            com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel model = threadWithoutComments.get();
            // Each model gets a new EventRepository whose RemoteSource uses the shared MeetingApi.
            model.repository = new events.EventRepository(new events.EventRepository.RemoteSource(meetingApiProvider.get()), schedulersFacadeProvider.get());
            return model;
        };
        // Same key as the earlier put, so the map keeps the wrapping provider.
        viewModelProviders.put(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel.class, (Provider) bralaVoThreadViewModelProvider);
        // friendsRepositoryProvider is assigned later in initialize; the lambda reads it only when
        // called.
        this.userProfileViewModelProvider = () -> new com.quaderel.app.ui.global.profile.userprofile.UserProfileViewModel(
                new app.user.usecase.UserByIdUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new inbox.GetInboxThreadIfExistsUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.friends.GetFriendRequestsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                (app.friends.RemoveFriendUseCase) new app.wiring.SwitchProvider(friendsRepositoryProvider, schedulersFacadeProvider, 18).get());
        viewModelProviders.put(com.quaderel.app.ui.global.profile.userprofile.UserProfileViewModel.class, (Provider) userProfileViewModelProvider);
        // SaveEventTagsUseCase takes flagDao() along with the events and storage repositories.
        this.eventInfoViewModelProvider = () -> new eventinfo.EventInfoViewModel(
                new app.event.usecase.FetchEventListUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                new app.user.usecase.CurrentUserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.event.usecase.SaveEventTagsUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get(),
                        storageRepositoryProvider.get(), ((RoomDB) roomDbProvider.get()).flagDao()),
                new app.event.usecase.ClearStorageUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get()));
        viewModelProviders.put(eventinfo.EventInfoViewModel.class, (Provider) eventInfoViewModelProvider);
        // Message, thread and user use cases over the same inbox repository, which is also passed
        // itself.
        this.fenneLixViewModelProvider = () -> new fennelix.FenneLixViewModel(
                new inbox.GetInboxMessagesUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                partnersRepositoryImplProvider.get(),
                new app.user.usecase.CurrentUserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.user.usecase.UserByIdUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new inbox.SendInboxMessageUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.ResendInboxMessageUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.CreateInboxThreadUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.MarkInboxThreadAsReadUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.GetInboxThreadUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new validation.NotEmptyTextValidationUseCase(schedulersFacadeProvider.get()),
                new videocall.JoinVideoCallWithUserUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(fennelix.FenneLixViewModel.class, (Provider) fenneLixViewModelProvider);
        // Only the user cache use case.
        this.myProfileViewModelProvider = () -> new myprofile.MyProfileViewModel(
                new app.user.usecase.UserCacheUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(myprofile.MyProfileViewModel.class, (Provider) myProfileViewModelProvider);
        // UpdateUserEventTagsUseCase takes flagDao() as well as the agenda user repository.
        this.eventTagPickerViewModelProvider = () -> new tagpicker.EventTagPickerViewModel(
                storageRepositoryProvider.get(),
                new tags.LoadEventUserTagsUseCase(eventsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get(),
                        ((RoomDB) roomDbProvider.get()).flagDao()));
        viewModelProviders.put(tagpicker.EventTagPickerViewModel.class, (Provider) eventTagPickerViewModelProvider);
        // One use case that sends QR codes through the application repository.
        this.qrCodeViewModelProvider = () -> new app.qrcode.QrCodeViewModel(
                new qrcodeusecase.SendUserGroupsQrCodeUseCase((ApplicationRepository) applicationRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(app.qrcode.QrCodeViewModel.class, (Provider) qrCodeViewModelProvider);
        // A presenter registered in the view model map; search, filter and detail use cases share
        // the exhibitor repository.
        this.bravanoPresenterProvider = () -> new bravano.BravanoPresenter(
                storageRepositoryProvider.get(),
                new app.bravano.usecase.ExhibitorSearcher(bravanoRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new filters.ExhibitorFilterUseCase(schedulersFacadeProvider.get(), bravanoRepositoryProvider.get()),
                new app.bravano.usecase.ExhibitorDetailLoader(bravanoRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(bravano.BravanoPresenter.class, (Provider) bravanoPresenterProvider);
        // Live updates (Pusher): the app key and the live-update channel's host come from settings, as the REST
        // base URL does (AuthTokenRetrofitProvider.baseUrl); the host and port default to the REST server's.
        this.pusherProvider = DoubleCheck.provider(() -> {
            // The REST base URL parsed by OkHttp; HttpUrl.get throws if it is not a well-formed
            // http or https URL.
            okhttp3.HttpUrl api = okhttp3.HttpUrl.get(AuthTokenRetrofitProvider.baseUrl);
            // The pusher.port system property wins; otherwise the REST URL's port, which HttpUrl
            // gives as 443 for https and 80 for http when the URL names none.
            int port = Integer.getInteger("pusher.port", api.port());
            // One port for plain and TLS sockets. TLS follows pusher.tls, else the REST scheme, so
            // an https base URL with no port gives TLS on 443; any pusher.tls value other than
            // true, in any case, turns TLS off.
            com.pusher.client.PusherOptions options = new com.pusher.client.PusherOptions()
                    .setHost(System.getProperty("pusher.host", api.host()))
                    .setWsPort(port)
                    .setWssPort(port)
                    .setUseTLS(Boolean.parseBoolean(System.getProperty("pusher.tls", String.valueOf(api.isHttps()))));
            // The key comes from pusher.app.key, with a built-in default when unset.
            return new com.pusher.client.Pusher(System.getProperty("pusher.app.key", "sephora"), options);
        });
        // Takes pusherProvider by value, so it must follow it; CoreServiceFactory is the class
        // that also builds the application repository.
        this.pusherChannelManagerProvider = DoubleCheck.provider(new CoreServiceFactory(networkModule, pusherProvider, 2));
        // The repositories of the event's components and of the screens below, one a process.
        this.workRepositoryProvider = DoubleCheck.provider(() -> new app.work.WorkRepositoryImpl(application));
        // Show counts and banner ids live in the app's preferences; one store serves
        // BannerViewModel and ShouldShowBannerUseCase.
        this.bannerTicketDaoProvider = DoubleCheck.provider(() -> new app.data.dao2.BannerTicketPreferences(application));
        // Over the REST manager and speakerDao(); the speakers, speaker profile, session and
        // search view models share it.
        this.speakersRepositoryProvider = DoubleCheck.provider(() -> new app.agenda.SpeakersRepositoryImpl(
                (com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(),
                ((RoomDB) roomDbProvider.get()).speakerDao()));
        // Over the REST manager and interactiveMapDao(); the map, search and worker use cases
        // share it.
        this.interactiveMapRepositoryProvider = DoubleCheck.provider(() -> new app.agenda.InteractiveMapRepositoryImpl(
                (com.quaderel.data.rest.RestApiManager) applicationRepositoryProvider.get(),
                ((RoomDB) roomDbProvider.get()).interactiveMapDao()));
        // Over the API service and the database; the venue load, search and category use cases
        // share it.
        this.venuesRepositoryProvider = DoubleCheck.provider(() -> new app.venues.data.VenuesRepositoryImpl(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get()));
        // One selection store for the process, handed to the session repository.
        this.venueSelectionProvider = DoubleCheck.provider(app.selection2.VenueSelectionStore::new);
        // Takes the agenda, attachment, schedule, status, settings, paged post and my-session
        // DAOs, two stores, the API and the database; the AlreNor, session, schedule, search and
        // component use cases share it.
        this.sessionsRepositoryProvider = DoubleCheck.provider(() -> new app.data.repository.AgendaRepository(
                application,
                ((RoomDB) roomDbProvider.get()).channelDao(),
                storageRepositoryProvider.get(),
                ((RoomDB) roomDbProvider.get()).agendaDao(),
                ((RoomDB) roomDbProvider.get()).threadDao(),
                ((RoomDB) roomDbProvider.get()).attachmentDao(),
                ((RoomDB) roomDbProvider.get()).scheduleDao(),
                ((RoomDB) roomDbProvider.get()).statusDao(),
                venueSelectionProvider.get(),
                ((RoomDB) roomDbProvider.get()).settingsDao(),
                ((RoomDB) roomDbProvider.get()).pagedSessionDao(),
                ((RoomDB) roomDbProvider.get()).sessionListDao(),
                ((RoomDB) roomDbProvider.get()).cacheStore(),
                ((RoomDB) roomDbProvider.get()).sessionStore(),
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get()));
        // Reads the same DAOs as the session repository in part (agendaDao, statusDao,
        // settingsDao, attachmentDao); the schedule and session view models use both.
        this.componentRepositoryProvider = DoubleCheck.provider(() -> new app.data.repository.ComponentRepository(
                application,
                (RoomDB) roomDbProvider.get(),
                storageRepositoryProvider.get(),
                (app.mapper.ApiService) userApiProvider.get(),
                ((RoomDB) roomDbProvider.get()).channelDao(),
                ((RoomDB) roomDbProvider.get()).agendaDao(),
                ((RoomDB) roomDbProvider.get()).threadDao(),
                ((RoomDB) roomDbProvider.get()).statusDao(),
                ((RoomDB) roomDbProvider.get()).settingsDao(),
                ((RoomDB) roomDbProvider.get()).cacheStore(),
                ((RoomDB) roomDbProvider.get()).attachmentDao()));
        // The partners' AgendaRepository over agendaSessionDao, sessionAttendanceDao and
        // sessionSpeakerDao.
        this.agendaPartnersRepositoryProvider = DoubleCheck.provider(() -> new agenda.data.AgendaRepository(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).agendaSessionDao(),
                ((RoomDB) roomDbProvider.get()).sessionAttendanceDao(),
                ((RoomDB) roomDbProvider.get()).sessionSpeakerDao()));
        // Resource and category DAOs; the resources view model, search and event loads share it.
        this.resourcesRepositoryProvider = DoubleCheck.provider(() -> new app.resource.data.ResourceRepository(
                (app.mapper.ApiService) userApiProvider.get(),
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).resourceDao(),
                ((RoomDB) roomDbProvider.get()).resourceCategoryDao()));
        // The friends repository (FriendsRepository and PartnerRepository): RepositoryFactory's variant 1.
        this.friendsRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(new BaseEncoder(), roomDbProvider,
                () -> ((RoomDB) roomDbProvider.get()).friendDao(),
                () -> ((RoomDB) roomDbProvider.get()).sessionStore(),
                () -> ((RoomDB) roomDbProvider.get()).friendInvitationDao(),
                userApiProvider, storageRepositoryProvider, 1));
        // Over notificationDao and deviceDao; the notification use cases share it.
        this.notificationRepositoryProvider = DoubleCheck.provider(() -> new notifications2.NotificationRepositoryImpl(
                (RoomDB) roomDbProvider.get(),
                ((RoomDB) roomDbProvider.get()).notificationDao(),
                ((RoomDB) roomDbProvider.get()).deviceDao(),
                (app.mapper.ApiService) userApiProvider.get()));
        // Only the API service; the ticket and reservation use cases read it.
        this.agendaTicketRepositoryProvider = DoubleCheck.provider(() -> new app.agenda.AgendaTicketRepositoryImpl(
                (app.mapper.ApiService) userApiProvider.get()));
        // No arguments, held once; the edit-profile common data use case reads it.
        this.commonDataManagerProvider = DoubleCheck.provider(app.manager.CommonDataManager::new);
        // Over scheduleDao(); the send, save and offline attendance use cases share it.
        this.attendancesRepositoryProvider = DoubleCheck.provider(() -> new attendance.AttendancesRepository(
                ((RoomDB) roomDbProvider.get()).scheduleDao(),
                (app.mapper.ApiService) userApiProvider.get()));
        // Reminder store over the application; the reminder update and cleanup use cases share it.
        this.agendaSessionReminderRepositoryProvider = DoubleCheck.provider(() -> new reminder.AgendaSessionReminderRepository(application));
        this.agendaSharedPreferencesRepositoryProvider = DoubleCheck.provider(() -> new app.preferences.AgendaSharedPreferencesRepository(application));
        // Held once over the PelraVan repository, the database and storage.
        this.meetingsHostProvider = DoubleCheck.provider(() -> new app.meetings.MeetingsHost(
                pelraVanRepositoryImplProvider.get(),
                (RoomDB) roomDbProvider.get(),
                storageRepositoryProvider.get()));
        // The event screen's view model, with the largest set of use cases.
        // ShouldShowBannerUseCase gets the shared banner preferences; the attendance sending path
        // gets its own reminders use case from newUpdateRemindersForAgendaSessionsUseCase.
        this.eventViewModelProvider = () -> new app.dashboard.event.EventViewModel(
                application,
                pusherChannelManagerProvider.get(),
                storageRepositoryProvider.get(),
                authorizationRepositoryProvider.get(),
                workRepositoryProvider.get(),
                new app.event.usecase.GetEventUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.event.usecase.QueryEventsUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.event.usecase.PrefetchEventsUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.event.usecase.GetEventsUseCase(
                        schedulersFacadeProvider.get(),
                        storageRepositoryProvider.get(),
                        eventsRepositoryProvider.get()),
                new app.event.usecase.FetchEventListUseCase(
                        schedulersFacadeProvider.get(),
                        (ApplicationRepository) applicationRepositoryProvider.get()),
                new app.event.usecase.SaveCurrentEventInfoUseCase(
                        schedulersFacadeProvider.get(),
                        storageRepositoryProvider.get()),
                new app.user.usecase.CurrentUserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.event.usecase.SaveEventTagsUseCase(
                        schedulersFacadeProvider.get(),
                        eventsRepositoryProvider.get(),
                        storageRepositoryProvider.get(),
                        ((RoomDB) roomDbProvider.get()).flagDao()),
                new app.event.usecase.IsStorageReadyUseCase(
                        schedulersFacadeProvider.get(),
                        storageRepositoryProvider.get(),
                        eventsRepositoryProvider.get()),
                new app.event.usecase.DeleteEventUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.event.usecase.ClearStorageUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get()),
                getEventComponentsUseCase(),
                new app.banners.LoadBannersUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.banners.ShouldShowBannerUseCase(
                        storageRepositoryProvider.get(),
                        bannersRepositoryImplProvider.get(),
                        bannerTicketDaoProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.banners.GetBannerComponentUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.banners.GetBannersFromEventUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.eventtags.ShouldShowEventTagPickerUseCase(eventsRepositoryProvider.get(), schedulersFacadeProvider.get(), ((RoomDB) roomDbProvider.get()).flagDao()),
                new app.inbox.usecase.GetUnreadInboxThreadsCountUseCase(schedulersFacadeProvider.get()),
                new app.friends.FriendsRefreshUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.inbox.usecase.GetUnreadNotificationsCountUseCase(schedulersFacadeProvider.get()),
                new app.friends.GetFriendRequestsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.attendance.SendSessionAttendancesIfExistsUseCase(
                        schedulersFacadeProvider.get(),
                        newUpdateRemindersForAgendaSessionsUseCase(),
                        new attendance.SendSessionsAttendancesUseCase(
                                schedulersFacadeProvider.get(),
                                attendancesRepositoryProvider.get()),
                        storageRepositoryProvider.get()),
                new app.notifications.UpdateNotificationsUseCase(
                        notificationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.friends.HasFriendsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.inbox.usecase.GetInboxThreadsUseCase(
                        partnersRepositoryImplProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.logout.LogOutUserUseCase(
                        schedulersFacadeProvider.get(),
                        authorizationRepositoryProvider.get(),
                        storageRepositoryProvider.get(),
                        workRepositoryProvider.get()),
                new app.event.usecase.SyncRestEventsUseCase(
                        schedulersFacadeProvider.get(),
                        (ApplicationRepository) applicationRepositoryProvider.get()),
                new app.notifications.SendFCMRegistrationTokenUseCase(
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.onboarding.LaunchOnBoardingUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get()),
                new app.onboarding.CompleteOnBoardingUseCase(schedulersFacadeProvider.get(), storageRepositoryProvider.get()));
        viewModelProviders.put(app.dashboard.event.EventViewModel.class, (Provider) eventViewModelProvider);
        // Gets the shared Pusher channel manager and Gson; MyFriendsSyncUseCase also gets
        // profileDao().
        this.homeViewModelProvider = () -> new app.component.events.HomeViewModel(
                storageRepositoryProvider.get(),
                pusherChannelManagerProvider.get(),
                gsonProvider.get(),
                new app.inbox.usecase.GetInboxThreadsUseCase(
                        partnersRepositoryImplProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.notifications.UpdateNotificationsUseCase(
                        notificationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.friends.HasFriendsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new friends.MyFriendsSyncUseCase(
                        friendsRepositoryProvider.get(),
                        ((RoomDB) roomDbProvider.get()).profileDao(),
                        schedulersFacadeProvider.get()),
                new app.event.usecase.GetEventUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()));
        viewModelProviders.put(app.component.events.HomeViewModel.class, (Provider) homeViewModelProvider);
        // MultiProvider builds the tickets view model (mode 0) and the change-password view model (mode 1).
        this.myTicketsViewModelProvider = new app.di.providers.MultiProvider(
                () -> new app.user.usecase.CurrentUserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                () -> new tickets.LoadUserTicketsUseCase(schedulersFacadeProvider.get(), (app.mapper.ApiService) userApiProvider.get()),
                () -> new tickets.ObserveEventTicketsUseCase(schedulersFacadeProvider.get(), agendaTicketRepositoryProvider.get()),
                () -> new tickets.ObserveAgendaSessionTicketsUseCase(schedulersFacadeProvider.get(), agendaTicketRepositoryProvider.get()),
                0);
        // Registered under app.di.providers.MyTicketsViewModel.
        viewModelProviders.put(app.di.providers.MyTicketsViewModel.class, (Provider) myTicketsViewModelProvider);
        // MyFriendsSyncUseCase is built here as in HomeViewModel, with profileDao() alongside the
        // friends repository.
        this.friendsViewModelProvider = () -> new app.friends3.FriendsViewModel(
                new friends.RestDomainUseCase(
                        schedulersFacadeProvider.get(),
                        (ApplicationRepository) applicationRepositoryProvider.get()),
                new friends.FriendsDataUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new friends.MyFriendsSyncUseCase(
                        friendsRepositoryProvider.get(),
                        ((RoomDB) roomDbProvider.get()).profileDao(),
                        schedulersFacadeProvider.get()),
                friendsRepositoryProvider.get());
        viewModelProviders.put(app.friends3.FriendsViewModel.class, (Provider) friendsViewModelProvider);
        // Four friends use cases over the one friends repository, plus the application.
        this.friendInvitationsViewModelProvider = () -> new app.friends2.FriendInvitationsViewModel(
                application,
                new app.friends.FriendStatusUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.friends.HasFriendsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.friends.GetFriendsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.friends.GetInvitationsUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(app.friends2.FriendInvitationsViewModel.class, (Provider) friendInvitationsViewModelProvider);
        // Friends data and thread lookup, plus the friends repository itself.
        this.inboxFriendsViewModelProvider = () -> new app.inbox.ui.InboxFriendsViewModel(
                new friends.FriendsDataUseCase(friendsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new inbox.GetInboxThreadIfExistsUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                friendsRepositoryProvider.get());
        viewModelProviders.put(app.inbox.ui.InboxFriendsViewModel.class, (Provider) inboxFriendsViewModelProvider);
        // Load, update, delete and read-status use cases over the one notification repository,
        // also passed itself.
        this.notificationsViewModelProvider = () -> new app.notifications.NotificationsViewModel(
                application,
                new usecase.GetNotificationsUseCase(notificationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.notifications.UpdateNotificationsUseCase(
                        notificationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new usecase.DeleteNotificationUseCase(notificationRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new usecase.UpdateNotificationsIsReadStatusUseCase(
                        notificationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                notificationRepositoryProvider.get());
        viewModelProviders.put(app.notifications.NotificationsViewModel.class, (Provider) notificationsViewModelProvider);
        // getComponentVisibilityUseCase builds a new instance at each call, over most of the
        // repositories.
        this.partnersViewModelProvider = () -> new app.partners.PartnersViewModel(
                new partners.LoadPartnersUseCase(agendaPartnersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new partners.ObservePartnerCategoriesUseCase(
                        agendaPartnersRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                getComponentVisibilityUseCase());
        viewModelProviders.put(app.partners.PartnersViewModel.class, (Provider) partnersViewModelProvider);
        // The partners list use case comes from SwitchProvider, its result cast to
        // GetPartnersUseCase.
        this.partnerDetailsViewModelProvider = () -> new app.di.factory.PartnerDetailsViewModel(
                new partners.PartnerDetailsUseCase(schedulersFacadeProvider.get(), agendaPartnersRepositoryProvider.get()),
                (partners.GetPartnersUseCase) new app.wiring.SwitchProvider(schedulersFacadeProvider, agendaPartnersRepositoryProvider, 23).get());
        viewModelProviders.put(app.di.factory.PartnerDetailsViewModel.class, (Provider) partnerDetailsViewModelProvider);
        // Meeting use cases over the one PelraVan repository, plus thread lookup and component
        // visibility.
        this.pelraVanViewModelProvider = () -> new app.pelravan.PelraVanViewModel(
                application,
                storageRepositoryProvider.get(),
                new meetings.LoadMeetingSessionsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.LoadMeetingsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.ObserveMeetingsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.ObserveAcceptedMeetingsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.RejectMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.DeleteMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.AcceptMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.JoinVideoCallUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.GetInboxThreadIfExistsUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                getComponentVisibilityUseCase());
        viewModelProviders.put(app.pelravan.PelraVanViewModel.class, (Provider) pelraVanViewModelProvider);
        // Its LoadSpeakersUseCase comes from the same SwitchProvider call as in
        // getLoadEventComponentsUseCase, each a separate instance.
        this.speakersViewModelProvider = () -> new app.speakers.nav.SpeakersViewModel(
                application,
                (speakers.LoadSpeakersUseCase) new app.wiring.SwitchProvider(speakersRepositoryProvider, schedulersFacadeProvider, 29).get(),
                new com.quaderel.domain.speakers.usecase.ObserveSpeakersUseCase(
                        speakersRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new com.quaderel.domain.banner.usecase.ObserveBannersFromComponentUseCase(
                        bannersRepositoryImplProvider.get(),
                        schedulersFacadeProvider.get()),
                getComponentVisibilityUseCase());
        viewModelProviders.put(app.speakers.nav.SpeakersViewModel.class, (Provider) speakersViewModelProvider);
        // getHandleAgendaSessionSelectionUseCase builds a new selection use case, with its
        // attendance chain, at each call.
        this.speakerProfileViewModelProvider = () -> new com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel(
                new speakers.GetSessionsForSpeakerUseCase(speakersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new speakers.ObserveSpeakerUseCase(speakersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new speakers.LoadSpeakerUseCase(speakersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                getHandleAgendaSessionSelectionUseCase());
        viewModelProviders.put(com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel.class, (Provider) speakerProfileViewModelProvider);
        // SetCurrentEventUseCase wraps its own SaveCurrentEventInfoUseCase; DeleteEventsUseCase
        // wraps a DeleteEventUseCase.
        this.eventAccessViewModelProvider = () -> new app.ui.actions.EventAccessViewModel(
                new app.event.usecase.SetCurrentEventUseCase(
                        schedulersFacadeProvider.get(),
                        eventsRepositoryProvider.get(),
                        new app.event.usecase.SaveCurrentEventInfoUseCase(
                                schedulersFacadeProvider.get(),
                                storageRepositoryProvider.get())),
                new app.event.usecase.GetEventUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new app.event.usecase.DeleteEventsUseCase(
                        schedulersFacadeProvider.get(),
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        new app.event.usecase.DeleteEventUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get())),
                new app.event.usecase.SyncRestEventsUseCase(
                        schedulersFacadeProvider.get(),
                        (ApplicationRepository) applicationRepositoryProvider.get()),
                authorizationRepositoryProvider.get(),
                getEventComponentsUseCase(),
                new app.banners.LoadBannersUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new app.banners.GetBannersFromEventUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                storageRepositoryProvider.get(),
                workRepositoryProvider.get());
        viewModelProviders.put(app.ui.actions.EventAccessViewModel.class, (Provider) eventAccessViewModelProvider);
        // Takes both the component and the session repository, and the same selection use case as
        // the session screens.
        this.componentMapperHostProvider = () -> new com.quaderel.app.ui.event.agenda.generalschedule.ComponentMapperHost(
                componentRepositoryProvider.get(),
                sessionsRepositoryProvider.get(),
                new com.quaderel.domain.banner.usecase.ObserveBannersFromComponentUseCase(
                        bannersRepositoryImplProvider.get(),
                        schedulersFacadeProvider.get()),
                getHandleAgendaSessionSelectionUseCase());
        viewModelProviders.put(com.quaderel.app.ui.event.agenda.generalschedule.ComponentMapperHost.class, (Provider) componentMapperHostProvider);
        // Discussion post use cases and the session observer over the one session repository.
        this.alreNorViewModelProvider = () -> new com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel(
                application,
                sessionsRepositoryProvider.get(),
                new app.user.usecase.UserUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new usecases.UpdateSessionDiscussionPostLikeStatusUseCase(
                        schedulersFacadeProvider.get(),
                        sessionsRepositoryProvider.get()),
                new usecases.SendSessionDiscussionPostUseCase(schedulersFacadeProvider.get(), sessionsRepositoryProvider.get()),
                new usecases.LoadSessionDiscussionPostsUseCase(schedulersFacadeProvider.get(), sessionsRepositoryProvider.get()),
                new usecases.DeleteAgendaSessionQuestionUseCase(schedulersFacadeProvider.get(), sessionsRepositoryProvider.get()),
                new validation.NotEmptyTextValidationUseCase(schedulersFacadeProvider.get()),
                new sessions.ObserveSessionUseCase(schedulersFacadeProvider.get(), sessionsRepositoryProvider.get()));
        viewModelProviders.put(com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel.class, (Provider) alreNorViewModelProvider);
        // The screen asks on the main thread, which Room refuses: the query runs on the io scheduler.
        this.gamificationViewModelProvider = () -> new com.quaderel.app.ui.event.gamification.GamificationViewModel(componentId ->
                io.reactivex.Single.fromCallable(() -> ((RoomDB) roomDbProvider.get()).checkinDao().isCheckedIn(componentId))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet());
        // Its lambda hands GamificationViewModel a check-in lookup; blockingGet makes the caller
        // wait for the io query and rethrows its error.
        viewModelProviders.put(com.quaderel.app.ui.event.gamification.GamificationViewModel.class, (Provider) gamificationViewModelProvider);
        // Takes the component and session repositories, the selection use case and the
        // accepted-meeting and delete use cases.
        this.myScheduleViewModelProvider = () -> new myschedulevm.MyScheduleViewModel(
                application,
                storageRepositoryProvider.get(),
                componentRepositoryProvider.get(),
                sessionsRepositoryProvider.get(),
                getHandleAgendaSessionSelectionUseCase(),
                new meetings.ObserveAcceptedMeetingsUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new meetings.DeleteMeetingUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                new inbox.GetInboxThreadIfExistsUseCase(partnersRepositoryImplProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(myschedulevm.MyScheduleViewModel.class, (Provider) myScheduleViewModelProvider);
        // The repository itself and its load use case, plus the schedulers.
        this.resourcesViewModelProvider = () -> new resources.ResourcesViewModel(
                resourcesRepositoryProvider.get(),
                new resources.LoadResourcesUseCase(resourcesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                schedulersFacadeProvider.get());
        viewModelProviders.put(resources.ResourcesViewModel.class, (Provider) resourcesViewModelProvider);
        // New at each get, with attendee and tag use cases.
        this.searchRepositoryProvider = () -> new app.ixlebex.SearchRepository(
                new app.attendees.usecase.AttendeeFilterLoader(userRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.attendees.usecase.AttendeeRefresher(userRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new eventusers.LoadEventUsersUseCase(schedulersFacadeProvider.get()),
                new tags.LoadEventUserTagsUseCase(eventsRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(app.ixlebex.SearchRepository.class, (Provider) searchRepositoryProvider);
        // The common data use case comes from SwitchProvider over the schedulers and the common
        // data manager.
        this.editProfileViewModelProvider = () -> new app.editprofile.EditProfileViewModel(
                application,
                new credentials.CredentialsValidationUseCase(),
                new validation.FirstNameValidationUseCase(),
                new validation.LastNameValidationUseCase(),
                new countries.CountriesHelper(),
                (countries.CommonDataUseCase) new app.wiring.SwitchProvider(schedulersFacadeProvider, commonDataManagerProvider, 27).get(),
                new com.quaderel.domain.settings.editprofile.EditProfilePresenter(agendaUserRepositoryProvider.get()),
                new countries.ProfileTagList(),
                new app.user.usecase.UserProfileUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.user.usecase.UserCacheUseCase(agendaUserRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.attachment.AttachmentUploadUseCase(
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.user.usecase.UserAttachmentsUseCase(
                        agendaUserRepositoryProvider.get(),
                        new app.attachment.AttachmentRestUseCase(
                                (ApplicationRepository) applicationRepositoryProvider.get(),
                                schedulersFacadeProvider.get()),
                        schedulersFacadeProvider.get()));
        viewModelProviders.put(app.editprofile.EditProfileViewModel.class, (Provider) editProfileViewModelProvider);
        // The session screen's view model: rating use cases over MeetingStatusRepository, attendee
        // use cases, reminder cleanup and the session selection use case.
        this.sessionViewModelProvider = () -> new sessions.SessionViewModel(
                storageRepositoryProvider.get(),
                new sessions.ObserveSessionUseCase(schedulersFacadeProvider.get(), sessionsRepositoryProvider.get()),
                new sessions.LoadSessionUseCase(schedulersFacadeProvider.get(), componentRepositoryProvider.get()),
                new sessions.GetSpeakersFromSessionUseCase(schedulersFacadeProvider.get(), speakersRepositoryProvider.get()),
                new sellabex.AgendaSessionRatingSecondUseCase(
                        schedulersFacadeProvider.get(),
                        meetingStatusRepositoryProvider.get()),
                new sellabex.AgendaSessionRatingFourthUseCase(
                        schedulersFacadeProvider.get(),
                        meetingStatusRepositoryProvider.get()),
                new sellabex.AgendaSessionRatingThirdUseCase(
                        schedulersFacadeProvider.get(),
                        meetingStatusRepositoryProvider.get()),
                new app.attendees.usecase.AttendeeLoader(userRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.attendees.usecase.AttendeeFetcher(userRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.sessions.AgendaReminderCleanupUseCase(
                        schedulersFacadeProvider.get(),
                        agendaSessionReminderRepositoryProvider.get()),
                new app.event.usecase.GetEventsUseCase(
                        schedulersFacadeProvider.get(),
                        storageRepositoryProvider.get(),
                        eventsRepositoryProvider.get()),
                new sessions.ObserveAttachmentsFromAgendaSessionUseCase(
                        schedulersFacadeProvider.get(),
                        sessionsRepositoryProvider.get()),
                getHandleAgendaSessionSelectionUseCase(),
                agendaSharedPreferencesRepositoryProvider.get(),
                sessionsRepositoryProvider.get());
        viewModelProviders.put(sessions.SessionViewModel.class, (Provider) sessionViewModelProvider);
        // Search spans friends, attendees, sessions, JalveTec, speakers, venues, resources,
        // exhibitors, map locations, tickets, check-in and partners, each use case new at each
        // get.
        this.searchViewModelProvider = () -> new com.quaderel.app.ui.global.search.SearchViewModel(
                application,
                storageRepositoryProvider.get(),
                new app.event.usecase.FetchDataUseCase(
                        schedulersFacadeProvider.get(),
                        (ApplicationRepository) applicationRepositoryProvider.get()),
                (app.event.usecase.ScheduleEventsUseCase) new app.wiring.SwitchProvider(schedulersFacadeProvider, eventsRepositoryProvider, 13).get(),
                new friends.SearchFriendsUseCase(
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.attendees.usecase.DomainBodyLoader(
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.sessions.SessionsStorageUseCase(
                        storageRepositoryProvider.get(),
                        sessionsRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.sessions.SessionsStorageSyncUseCase(
                        storageRepositoryProvider.get(),
                        sessionsRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.galritec.SearchJalveTecInComponentUseCase(
                        jalveTecRepositoryImplProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.galritec.SearchJalveTecInCategoryUseCase(
                        jalveTecRepositoryImplProvider.get(),
                        schedulersFacadeProvider.get()),
                new speakers.SearchSpeakersUseCase(speakersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new venues.SearchVenuesUseCase(venuesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new resources.SearchResourcesUseCase(resourcesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.bravano.usecase.ExhibitorCounter(bravanoRepositoryProvider.get(), schedulersFacadeProvider.get()),
                (maps.SearchInteractiveMapLocationsUseCase) new app.wiring.SwitchProvider(interactiveMapRepositoryProvider, schedulersFacadeProvider, 22).get(),
                new tickets.SearchTicketReservationsUseCase(agendaTicketRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new app.checkin.RestCheckInUseCase(
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new app.attendees.usecase.DomainSyncer(
                        (ApplicationRepository) applicationRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                new partners.SearchPartnersFromComponentUseCase(
                        agendaPartnersRepositoryProvider.get(),
                        schedulersFacadeProvider.get()));
        viewModelProviders.put(com.quaderel.app.ui.global.search.SearchViewModel.class, (Provider) searchViewModelProvider);
        // No arguments.
        this.avatarViewModelProvider = avatar.AvatarViewModel::new;
        viewModelProviders.put(avatar.AvatarViewModel.class, (Provider) avatarViewModelProvider);
        // No arguments.
        this.itemsViewModelProvider = items.ItemsViewModel::new;
        viewModelProviders.put(items.ItemsViewModel.class, (Provider) itemsViewModelProvider);
        // Two map use cases over the one map repository, plus the events repository and
        // schedulers.
        this.interactiveMapViewModelProvider = () -> new mapui.InteractiveMapViewModel(
                new interactivemap.InteractiveMapUseCase(interactiveMapRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new interactivemaps.LoadInteractiveMapsUseCase(
                        interactiveMapRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                eventsRepositoryProvider.get(),
                schedulersFacadeProvider.get());
        viewModelProviders.put(mapui.InteractiveMapViewModel.class, (Provider) interactiveMapViewModelProvider);
        // Component visibility, venue load and the venue category observer.
        this.venuesCategoriesViewModelProvider = () -> new app.venues.VenuesCategoriesViewModel(
                application,
                getComponentVisibilityUseCase(),
                new venues.LoadVenuesUseCase(venuesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new venueusecase.ObserveVenuesCategoriesUseCase(venuesRepositoryProvider.get(), schedulersFacadeProvider.get()));
        viewModelProviders.put(app.venues.VenuesCategoriesViewModel.class, (Provider) venuesCategoriesViewModelProvider);
        // Put straight into the map; the cast to Provider<ViewModel> stands in for a field.
        viewModelProviders.put(com.quaderel.app.ui.event.venues.VenuesMapViewModel.class, (Provider<ViewModel>) () -> new com.quaderel.app.ui.event.venues.VenuesMapViewModel(
                new venues.VenuesUseCase(venuesRepositoryProvider.get(), schedulersFacadeProvider.get())));
        // Frozen here: a view model put after this line would not reach ViewModelFactory.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = viewModelProviders.build();
        // The lambda returns this one built map at every get().
        this.mapOfViewModelProvidersProvider = () -> viewModels;
        // Built last, after the map exists; the lambdas above read this field only when they run.
        this.viewModelFactoryProvider = new SourceProviderFactory(mapOfViewModelProvidersProvider);
    }

    /**
     * WorkManager's worker factory (the application's WorkManager configuration): the worker that
     * pre-loads a joined event gets the stored event, its repositories and the component loads.
     */
    public workfactory.AppWorkerFactory workerFactory() {
        // A new worker factory at each call, with one entry keyed by the worker's class name; the
        // worker's Factory gets storage, the events repository and the load use cases.
        return new workfactory.AppWorkerFactory(Collections.singletonMap(
                com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker.class.getName(),
                new com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker.Factory(
                        storageRepositoryProvider.get(),
                        eventsRepositoryProvider.get(),
                        getLoadEventComponentsUseCase(),
                        new partners.GetPartnersFromEventUseCase(eventsRepositoryProvider.get(), agendaPartnersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        new resources.GetResourcesFromEventUseCase(eventsRepositoryProvider.get(), resourcesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        new maps.GetInteractiveMapsFromEventUseCase(eventsRepositoryProvider.get(), interactiveMapRepositoryProvider.get(), schedulersFacadeProvider.get()))));
    }

    /**
     * A new use case at each call, over the schedulers and a new component loader.
     */
    private domain.component.EventComponentsUseCase getEventComponentsUseCase() {
        return new domain.component.EventComponentsUseCase(
                schedulersFacadeProvider.get(),
                getLoadEventComponentsUseCase());
    }

    /**
     * Builds every component load use case anew at each call; the speakers one comes from
     * SwitchProvider as in SpeakersViewModel.
     */
    private com.quaderel.domain.component.usecase.LoadEventComponentsUseCase getLoadEventComponentsUseCase() {
        return new com.quaderel.domain.component.usecase.LoadEventComponentsUseCase(
                        schedulersFacadeProvider.get(),
                        getComponentVisibilityUseCase(),
                        new agenda.LoadAgendaUseCase(sessionsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        (speakers.LoadSpeakersUseCase) new app.wiring.SwitchProvider(speakersRepositoryProvider, schedulersFacadeProvider, 29).get(),
                        new app.galritec.GetJalveTecUseCase(jalveTecRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                        new app.socialmedia.ObserveSocialMediaNewsUseCase(
                                scheduleDataRepositoryProvider.get(),
                                schedulersFacadeProvider.get()),
                        new app.socialmedia.GetSocialMediaNewsUseCase(
                                scheduleDataRepositoryProvider.get(),
                                schedulersFacadeProvider.get()),
                        new app.banners.LoadBannersUseCase(bannersRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                        new interactivemaps.LoadInteractiveMapsUseCase(
                                interactiveMapRepositoryProvider.get(),
                                schedulersFacadeProvider.get()),
                        new quizzes.LoadQuizzesUseCase(attendeeQuizRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        new app.privario.viewmodel.PrivaRioGalleryViewModel(
                                schedulersFacadeProvider.get(),
                                databaseRepositoryProvider.get()),
                        new bralavo.LoadBralaVoUseCase(bralaVoRepositoryImplProvider.get(), schedulersFacadeProvider.get()),
                        new partners.LoadPartnersUseCase(agendaPartnersRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        new app.bravano.usecase.ExhibitorDetailLoader(
                                bravanoRepositoryProvider.get(),
                                schedulersFacadeProvider.get()),
                        new resources.LoadResourcesUseCase(resourcesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        new venues.LoadVenuesUseCase(venuesRepositoryProvider.get(), schedulersFacadeProvider.get()),
                        new pelravan.LoadPelraVanUseCase(pelraVanRepositoryImplProvider.get(), schedulersFacadeProvider.get()));
    }

    /**
     * A new visibility use case at each call, holding most of the memoized repositories.
     */
    private domain.component.ComponentVisibilityUseCase getComponentVisibilityUseCase() {
        return new domain.component.ComponentVisibilityUseCase(
                schedulersFacadeProvider.get(),
                sessionsRepositoryProvider.get(),
                speakersRepositoryProvider.get(),
                jalveTecRepositoryImplProvider.get(),
                scheduleDataRepositoryProvider.get(),
                bannersRepositoryImplProvider.get(),
                interactiveMapRepositoryProvider.get(),
                attendeeQuizRepositoryProvider.get(),
                databaseRepositoryProvider.get(),
                bralaVoRepositoryImplProvider.get(),
                agendaPartnersRepositoryProvider.get(),
                resourcesRepositoryProvider.get(),
                bravanoRepositoryProvider.get(),
                venuesRepositoryProvider.get(),
                pelraVanRepositoryImplProvider.get());
    }

    /**
     * The session selection chain: SyncAttendancesUseCase with send, save, reminders and offline
     * steps, then the buy and delete ticket use cases, each new at each call.
     */
    private agenda.domain.HandleAgendaSessionSelectionUseCase getHandleAgendaSessionSelectionUseCase() {
        return new agenda.domain.HandleAgendaSessionSelectionUseCase(
                storageRepositoryProvider.get(),
                authorizationRepositoryProvider.get(),
                new app.sessions.SyncAttendancesUseCase(
                        schedulersFacadeProvider.get(),
                        new attendance.SendSessionsAttendancesUseCase(
                                schedulersFacadeProvider.get(),
                                attendancesRepositoryProvider.get()),
                        new attendance.SaveAttendancesUseCase(
                                schedulersFacadeProvider.get(),
                                attendancesRepositoryProvider.get()),
                        newUpdateRemindersForAgendaSessionsUseCase(),
                        new attendancesoffline.OfflineAttendancesUseCase(
                                schedulersFacadeProvider.get(),
                                attendancesRepositoryProvider.get())),
                new agenda.domain.BuyAgendaSessionTicketUseCase(sessionsRepositoryProvider.get(), schedulersFacadeProvider.get()),
                new agenda.domain.DeleteAgendaSessionTicketUseCase(
                        sessionsRepositoryProvider.get(),
                        schedulersFacadeProvider.get()),
                schedulersFacadeProvider.get());
    }

    /**
     * Rebuilt at every call. A screen missing here fails at injection, because the dispatching
     * injector throws when no factory is bound for the screen's exact class. Four screens get
     * factories made inline, with no provider field.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // The argument is the expected size of the map.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(90)
                .put(MainActivity.class, (Provider<AndroidInjector.Factory<?>>) alphaSubcomponentFactoryProvider)
                .put(DashboardFragment.class, (Provider<AndroidInjector.Factory<?>>) betaSubcomponentFactoryProvider)
                .put(AuthorizeActivity.class, (Provider<AndroidInjector.Factory<?>>) gammaSubcomponentFactoryProvider)
                .put(AboutApplicationFragment.class, (Provider<AndroidInjector.Factory<?>>) deltaSubcomponentFactoryProvider)
                .put(AddDiscussionQuestionFragment.class, (Provider<AndroidInjector.Factory<?>>) epsilonSubcomponentFactoryProvider)
                .put(AddFenneLixFragment.class, (Provider<AndroidInjector.Factory<?>>) zetaSubcomponentFactoryProvider)
                .put(AdminPanelFragment.class, (Provider<AndroidInjector.Factory<?>>) etaSubcomponentFactoryProvider)
                .put(BralaVoFragment.class, (Provider<AndroidInjector.Factory<?>>) thetaSubcomponentFactoryProvider)
                .put(ForgotPasswordFragment.class, (Provider<AndroidInjector.Factory<?>>) iotaSubcomponentFactoryProvider)
                .put(GamificationFragment.class, (Provider<AndroidInjector.Factory<?>>) kappaSubcomponentFactoryProvider)
                .put(GamificationFriendDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) muSubcomponentFactoryProvider)
                .put(RegisterFragment.class, (Provider<AndroidInjector.Factory<?>>) nuSubcomponentFactoryProvider)
                .put(ResourcesCategoryFragment.class, (Provider<AndroidInjector.Factory<?>>) xiSubcomponentFactoryProvider)
                .put(ResourcesFragment.class, (Provider<AndroidInjector.Factory<?>>) omicronSubcomponentFactoryProvider)
                .put(SettingsFragment.class, (Provider<AndroidInjector.Factory<?>>) piSubcomponentFactoryProvider)
                .put(AlreNorFragment.class, (Provider<AndroidInjector.Factory<?>>) alreNorFragmentSubcomponentFactoryProvider)
                .put(AttendeesFragment.class, (Provider<AndroidInjector.Factory<?>>) attendeesFragmentSubcomponentFactoryProvider)
                .put(AvailabilityFragment.class, (Provider<AndroidInjector.Factory<?>>) availabilityFragmentSubcomponentFactoryProvider)
                .put(BannerActivity.class, (Provider<AndroidInjector.Factory<?>>) bannerActivitySubcomponentFactoryProvider)
                .put(CameraActivity.class, (Provider<AndroidInjector.Factory<?>>) cameraActivitySubcomponentFactoryProvider)
                .put(ChangeEmailFragment.class, (Provider<AndroidInjector.Factory<?>>) changeEmailFragmentSubcomponentFactoryProvider)
                .put(ChangePasswordFragment.class, (Provider<AndroidInjector.Factory<?>>) changePasswordFragmentSubcomponentFactoryProvider)
                .put(CheckInFragment.class, (Provider<AndroidInjector.Factory<?>>) checkInFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new AgendaCheckInFragmentSubcomponentFactory())
                .put(com.quaderel.app.ui.event.admin.scanner.ScannerRedirectionDialog.class, (Provider<AndroidInjector.Factory<?>>) () ->
                        (AndroidInjector.Factory<com.quaderel.app.ui.event.admin.scanner.ScannerRedirectionDialog>) seed -> dialog -> {
                            // The inline factory ignores the seeded dialog and returns an injector
                            // that sets the view model factory and the shared MeetingApi.
                            dialog.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
                            dialog.meetingApi = meetingApiProvider.get();
                        })
                .put(CompletedQuizFragment.class, (Provider<AndroidInjector.Factory<?>>) completedQuizFragmentSubcomponentFactoryProvider)
                .put(EmailConfirmationFragment.class, (Provider<AndroidInjector.Factory<?>>) emailConfirmationFragmentSubcomponentFactoryProvider)
                .put(EventInfoFragment.class, (Provider<AndroidInjector.Factory<?>>) eventInfoFragmentSubcomponentFactoryProvider)
                .put(EventTagPickerActivity.class, (Provider<AndroidInjector.Factory<?>>) eventTagPickerActivitySubcomponentFactoryProvider)
                .put(EventTicketsFragment.class, (Provider<AndroidInjector.Factory<?>>) eventTicketsFragmentSubcomponentFactoryProvider)
                .put(ExhibitorDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) exhibitorDetailsFragmentSubcomponentFactoryProvider)
                .put(FenneLixFragment.class, (Provider<AndroidInjector.Factory<?>>) fenneLixFragmentSubcomponentFactoryProvider)
                .put(FilterDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) filterDialogFragmentSubcomponentFactoryProvider)
                .put(GamificationTimerFragment.class, (Provider<AndroidInjector.Factory<?>>) gamificationTimerFragmentSubcomponentFactoryProvider)
                .put(GdprFragment.class, (Provider<AndroidInjector.Factory<?>>) gdprFragmentSubcomponentFactoryProvider)
                .put(GeneralScheduleFragment.class, (Provider<AndroidInjector.Factory<?>>) generalScheduleFragmentSubcomponentFactoryProvider)
                .put(HelpDeskFragment.class, (Provider<AndroidInjector.Factory<?>>) helpDeskFragmentSubcomponentFactoryProvider)
                .put(InboxFragment.class, (Provider<AndroidInjector.Factory<?>>) inboxFragmentSubcomponentFactoryProvider)
                .put(InteractiveMapFragment.class, (Provider<AndroidInjector.Factory<?>>) interactiveMapFragmentSubcomponentFactoryProvider)
                .put(InvitationsFragment.class, (Provider<AndroidInjector.Factory<?>>) invitationsFragmentSubcomponentFactoryProvider)
                .put(JalveTecFragment.class, (Provider<AndroidInjector.Factory<?>>) jalveTecFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment.class, (Provider<AndroidInjector.Factory<?>>) JalveTecCategoryFragmentSubcomponentFactory::new)
                .put(JoinEventActivity.class, (Provider<AndroidInjector.Factory<?>>) joinEventActivitySubcomponentFactoryProvider)
                .put(LinkedInActivity.class, (Provider<AndroidInjector.Factory<?>>) linkedInActivitySubcomponentFactoryProvider)
                .put(LoginFragment.class, (Provider<AndroidInjector.Factory<?>>) loginFragmentSubcomponentFactoryProvider)
                .put(MyFriendsFragment.class, (Provider<AndroidInjector.Factory<?>>) myFriendsFragmentSubcomponentFactoryProvider)
                .put(MyProfileFragment.class, (Provider<AndroidInjector.Factory<?>>) myProfileFragmentSubcomponentFactoryProvider)
                .put(MyScheduleFragment.class, (Provider<AndroidInjector.Factory<?>>) myScheduleFragmentSubcomponentFactoryProvider)
                .put(NotificationDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) notificationDetailsFragmentSubcomponentFactoryProvider)
                .put(NotificationsFragment.class, (Provider<AndroidInjector.Factory<?>>) notificationsFragmentSubcomponentFactoryProvider)
                .put(PartnerDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) partnerDetailsFragmentSubcomponentFactoryProvider)
                .put(PartnersFragment.class, (Provider<AndroidInjector.Factory<?>>) partnersFragmentSubcomponentFactoryProvider)
                .put(PelraVanAcceptedFragment.class, (Provider<AndroidInjector.Factory<?>>) pelraVanAcceptedFragmentSubcomponentFactoryProvider)
                .put(PelraVanChoosePersonFragment.class, (Provider<AndroidInjector.Factory<?>>) pelraVanChoosePersonFragmentSubcomponentFactoryProvider)
                .put(PelraVanFragment.class, (Provider<AndroidInjector.Factory<?>>) pelraVanFragmentSubcomponentFactoryProvider)
                .put(PelraVanMeetingFragment.class, (Provider<AndroidInjector.Factory<?>>) pelraVanMeetingFragmentSubcomponentFactoryProvider)
                .put(PelraVanPendingFragment.class, (Provider<AndroidInjector.Factory<?>>) pelraVanPendingFragmentSubcomponentFactoryProvider)
                .put(PhotoFragment.class, (Provider<AndroidInjector.Factory<?>>) photoFragmentSubcomponentFactoryProvider)
                .put(PostBralaVoThreadFragment.class, (Provider<AndroidInjector.Factory<?>>) postBralaVoThreadFragmentSubcomponentFactoryProvider)
                .put(PrivaRioFragment.class, (Provider<AndroidInjector.Factory<?>>) privaRioFragmentSubcomponentFactoryProvider)
                .put(QrCodeDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) qrCodeDialogFragmentSubcomponentFactoryProvider)
                .put(QrReaderActivity.class, (Provider<AndroidInjector.Factory<?>>) qrReaderActivitySubcomponentFactoryProvider)
                .put(QuizQuestionFragment.class, (Provider<AndroidInjector.Factory<?>>) quizQuestionFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.quiz.answer.QuizAnswerFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.quiz.answer.QuizAnswerFragment>) fragment -> instance -> instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get())
                .put(SessionRatingFragment.class, (Provider<AndroidInjector.Factory<?>>) sessionRatingFragmentSubcomponentFactoryProvider)
                .put(SessionTicketsFragment.class, (Provider<AndroidInjector.Factory<?>>) sessionTicketsFragmentSubcomponentFactoryProvider)
                .put(SocialMediaFragment.class, (Provider<AndroidInjector.Factory<?>>) socialMediaFragmentSubcomponentFactoryProvider)
                .put(SpeakerProfileFragment.class, (Provider<AndroidInjector.Factory<?>>) speakerProfileFragmentSubcomponentFactoryProvider)
                .put(SpeakersFragment.class, (Provider<AndroidInjector.Factory<?>>) speakersFragmentSubcomponentFactoryProvider)
                .put(TaxiFragment.class, (Provider<AndroidInjector.Factory<?>>) taxiFragmentSubcomponentFactoryProvider)
                .put(VenueDetailsDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) venueDetailsDialogFragmentSubcomponentFactoryProvider)
                .put(TaxiOrderFragment.class, (Provider<AndroidInjector.Factory<?>>) taxiOrderFragmentSubcomponentFactoryProvider)
                .put(QrCodeUserGroupsSuccessDialog.class, (Provider<AndroidInjector.Factory<?>>) qrCodeUserGroupsSuccessDialogSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.qrcode.QrCodeFragment.class, (Provider<AndroidInjector.Factory<?>>) qrCodeFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog.class, (Provider<AndroidInjector.Factory<?>>) quizCompletionDialogSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.bravano.BravanoFragment.class, (Provider<AndroidInjector.Factory<?>>) bravanoFragmentSubcomponentFactoryProvider)
                .put(PrivaRioOnBoardingDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) privaRioOnBoardingDialogFragmentSubcomponentFactoryProvider)
                .put(TaxiOrderSummaryFragment.class, (Provider<AndroidInjector.Factory<?>>) taxiOrderSummaryFragmentSubcomponentFactoryProvider)
                .put(TicketDialog.class, (Provider<AndroidInjector.Factory<?>>) ticketDialogSubcomponentFactoryProvider)
                .put(TicketsFragment.class, (Provider<AndroidInjector.Factory<?>>) ticketsFragmentSubcomponentFactoryProvider)
                .put(TreasureHuntOnboardingDialog.class, (Provider<AndroidInjector.Factory<?>>) treasureHuntOnboardingDialogSubcomponentFactoryProvider)
                .put(TreasureHuntPrizesDialog.class, (Provider<AndroidInjector.Factory<?>>) treasureHuntPrizesDialogSubcomponentFactoryProvider)
                .put(WhiteListDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) whiteListDialogFragmentSubcomponentFactoryProvider)
                .put(UserProfileFragment.class, (Provider<AndroidInjector.Factory<?>>) userProfileFragmentSubcomponentFactoryProvider)
                .put(AdminAuthorizationActivity.class, (Provider<AndroidInjector.Factory<?>>) adminAuthorizationActivitySubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.venues.map.VenuesMapFragment.class, (Provider<AndroidInjector.Factory<?>>) venuesMapFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.venues.VenuesCategoriesFragment.class, (Provider<AndroidInjector.Factory<?>>) venuesCategoriesFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment.class, (Provider<AndroidInjector.Factory<?>>) seeAllEventsFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.global.search.SearchActivity.class, (Provider<AndroidInjector.Factory<?>>) searchActivitySubcomponentFactoryProvider)
                .put(com.quaderel.app.firebase.FCMService.class, (Provider<AndroidInjector.Factory<?>>) fcmServiceSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment.class, (Provider<AndroidInjector.Factory<?>>) sessionDescriptionFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment.class, (Provider<AndroidInjector.Factory<?>>) bralaVoThreadFragmentSubcomponentFactoryProvider)
                .put(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment.class, (Provider<AndroidInjector.Factory<?>>) uncompletedQuizFragmentSubcomponentFactoryProvider)
                .build();
    }

    /**
     * A new DispatchingAndroidInjector over a freshly built map at every call; the class-name map
     * is empty, so only the class-keyed entries count.
     */
    private <T> DispatchingAndroidInjector<T> getDispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(SephoraApplication arg0) {
        // Sets fields only; nothing else changes on the application.
        injectSephoraApplication(arg0);
    }

    private SephoraApplication injectSephoraApplication(SephoraApplication instance) {
        // Each injector is built over its own copy of the same entries; the type parameter only
        // narrows what it accepts.
        instance.activityInjector = this.<Activity>getDispatchingAndroidInjector();
        instance.fragmentInjector = this.<Fragment>getDispatchingAndroidInjector();
        instance.serviceInjector = this.<Service>getDispatchingAndroidInjector();
        instance.receiverInjector = this.<BroadcastReceiver>getDispatchingAndroidInjector();
        return instance;
    }

    /**
     * Collects the three inputs; application is required, the two modules default in build().
     */
    public static final class Builder {
        private AppModule appModule;
        private NetworkModule networkModule;
        private Application application;

        /**
         * Private, so builder() is the way in.
         */
        private Builder() {
        }

        public Builder application(Application application) {
            // checkNotNull throws on null, so a value can be set but not cleared.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppComponent build() {
            // A module left unset is created here with its no-argument constructor.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Throws IllegalStateException when application() was never called.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new AppComponent(appModule, networkModule, application);
        }
    }

    /**
     * MainActivity's injector factory.
     */
    public final class AlphaSubcomponentFactory extends MainActivitySubcomponentBuilder {
        /**
         * The seeded activity is kept only for the check in build(); the injector made there does
         * not read it.
         */
        private MainActivity seedInstance;

        /**
         * The argument is ignored.
         */
        public AlphaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(MainActivity arg0) {
            // checkNotNull throws NullPointerException on null, so a factory is never seeded with
            // nothing.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<MainActivity> build() {
            // Throws IllegalStateException when seedInstance was not called first.
            Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
            // A new injector per build, bound to this component.
            return new AlphaSubcomponentImpl();
        }
    }

    /**
     * Inner, non-static class, so it reads the enclosing component's provider fields; it keeps no
     * state of its own.
     */
    private final class AlphaSubcomponentImpl implements AndroidInjector<MainActivity> {
        @Override
        public void inject(MainActivity arg0) {
            injectMainActivity(arg0);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // The single PendingState, so each MainActivity sees the same one.
            instance.pendingState = pendingStateProvider.get();
            // NavigationManager is not memoized: each injection builds one with a new side
            // navigation manager.
            instance.navigationManager = navigationManagerProvider.get();
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            // A new fragment injector over a new copy of the map, built for each injected
            // MainActivity.
            instance.fragmentDispatchingAndroidInjector = AppComponent.this.<Fragment>getDispatchingAndroidInjector();
            // The notification sender shared with FenneLixFragment and FCMService.
            instance.notificationHelper = notificationSenderProvider.get();
            return instance;
        }
    }

    /**
     * DashboardFragment's injector factory.
     */
    public final class BetaSubcomponentFactory extends DashboardFragmentSubcomponentBuilder {
        /**
         * Held only for the check in build().
         */
        private DashboardFragment seedInstance;

        /**
         * The argument is ignored.
         */
        public BetaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(DashboardFragment arg0) {
            // A null fragment throws here instead of reaching build().
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<DashboardFragment> build() {
            // Fails with IllegalStateException if no fragment was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, DashboardFragment.class);
            return new BetaSubcomponentImpl();
        }
    }

    /**
     * Stateless inner class; it reads viewModelFactoryProvider of the enclosing component.
     */
    private final class BetaSubcomponentImpl implements AndroidInjector<DashboardFragment> {
        @Override
        public void inject(DashboardFragment arg0) {
            injectDashboardFragment(arg0);
        }

        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            // The only field set; the raw provider's value is cast to ViewModelFactory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AuthorizeActivity's injector factory.
     */
    public final class GammaSubcomponentFactory extends AuthorizeActivityInjector {
        /**
         * Kept for the check in build() only.
         */
        private AuthorizeActivity seedInstance;

        public GammaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AuthorizeActivity arg0) {
            // Rejects a null activity with NullPointerException.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AuthorizeActivity> build() {
            // Throws when build() runs before seedInstance.
            Preconditions.checkBuilderRequirement(seedInstance, AuthorizeActivity.class);
            return new GammaSubcomponentImpl();
        }
    }

    /**
     * Inner class reaching the component's getDispatchingAndroidInjector.
     */
    private final class GammaSubcomponentImpl implements AndroidInjector<AuthorizeActivity> {
        @Override
        public void inject(AuthorizeActivity arg0) {
            injectAuthorizeActivity(arg0);
        }

        private AuthorizeActivity injectAuthorizeActivity(AuthorizeActivity instance) {
            // Only a fragment injector is set, over a new copy of the map; the activity gets no
            // view model factory here.
            instance.fragmentDispatchingAndroidInjector = AppComponent.this.<Fragment>getDispatchingAndroidInjector();
            return instance;
        }
    }

    /**
     * AboutApplicationFragment's injector factory.
     */
    public final class DeltaSubcomponentFactory extends AboutApplicationFragmentSubcomponentBuilder {
        /**
         * Stored only so build() can check it.
         */
        private AboutApplicationFragment seedInstance;

        /**
         * Ignores its argument; the provider class builds it.
         */
        public DeltaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AboutApplicationFragment arg0) {
            // NullPointerException on a null fragment.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AboutApplicationFragment> build() {
            // IllegalStateException when nothing was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, AboutApplicationFragment.class);
            return new DeltaSubcomponentImpl();
        }
    }

    /**
     * Stateless; each build() makes a new one.
     */
    private final class DeltaSubcomponentImpl implements AndroidInjector<AboutApplicationFragment> {
        @Override
        public void inject(AboutApplicationFragment arg0) {
            injectAboutApplicationFragment(arg0);
        }

        private AboutApplicationFragment injectAboutApplicationFragment(AboutApplicationFragment instance) {
            // Sets the shared view model factory, read at injection time.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AddDiscussionQuestionFragment's injector factory.
     */
    public final class EpsilonSubcomponentFactory extends AddDiscussionQuestionFragmentSubcomponentBuilder {
        /**
         * Checked in build(), not read afterwards.
         */
        private AddDiscussionQuestionFragment seedInstance;

        public EpsilonSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AddDiscussionQuestionFragment arg0) {
            // A null fragment is refused here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AddDiscussionQuestionFragment> build() {
            // Refuses to build before a fragment was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, AddDiscussionQuestionFragment.class);
            return new EpsilonSubcomponentImpl();
        }
    }

    /**
     * Inner class over the enclosing component's providers.
     */
    private final class EpsilonSubcomponentImpl implements AndroidInjector<AddDiscussionQuestionFragment> {
        @Override
        public void inject(AddDiscussionQuestionFragment arg0) {
            injectAddDiscussionQuestionFragment(arg0);
        }

        private AddDiscussionQuestionFragment injectAddDiscussionQuestionFragment(AddDiscussionQuestionFragment instance) {
            // The one field this fragment receives.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AddFenneLixFragment's injector factory.
     */
    public final class ZetaSubcomponentFactory extends AddFenneLixFragmentSubcomponentBuilder {
        /**
         * Used only by the check in build().
         */
        private AddFenneLixFragment seedInstance;

        public ZetaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AddFenneLixFragment arg0) {
            // Throws NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AddFenneLixFragment> build() {
            // Throws IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, AddFenneLixFragment.class);
            return new ZetaSubcomponentImpl();
        }
    }

    /**
     * Holds nothing; it reads the component's providers when inject runs.
     */
    private final class ZetaSubcomponentImpl implements AndroidInjector<AddFenneLixFragment> {
        @Override
        public void inject(AddFenneLixFragment arg0) {
            injectAddFenneLixFragment(arg0);
        }

        private AddFenneLixFragment injectAddFenneLixFragment(AddFenneLixFragment instance) {
            // Sets the view model factory and nothing else.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AdminPanelFragment's injector factory.
     */
    public final class EtaSubcomponentFactory extends AdminPanelFragmentSubcomponentBuilder {
        /**
         * Kept for the build() check.
         */
        private AdminPanelFragment seedInstance;

        public EtaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AdminPanelFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AdminPanelFragment> build() {
            // Guards against a build() before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, AdminPanelFragment.class);
            return new EtaSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class EtaSubcomponentImpl implements AndroidInjector<AdminPanelFragment> {
        @Override
        public void inject(AdminPanelFragment arg0) {
            injectAdminPanelFragment(arg0);
        }

        private AdminPanelFragment injectAdminPanelFragment(AdminPanelFragment instance) {
            // Only the view model factory is injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * BralaVoFragment's injector factory.
     */
    public final class ThetaSubcomponentFactory extends BralaVoFragmentSubcomponentBuilder {
        /**
         * Kept only to be checked.
         */
        private BralaVoFragment seedInstance;

        public ThetaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(BralaVoFragment arg0) {
            // NullPointerException on null input.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<BralaVoFragment> build() {
            // IllegalStateException if seedInstance was skipped.
            Preconditions.checkBuilderRequirement(seedInstance, BralaVoFragment.class);
            return new ThetaSubcomponentImpl();
        }
    }

    /**
     * Reads the enclosing component's providers; keeps no state.
     */
    private final class ThetaSubcomponentImpl implements AndroidInjector<BralaVoFragment> {
        @Override
        public void inject(BralaVoFragment arg0) {
            injectBralaVoFragment(arg0);
        }

        private BralaVoFragment injectBralaVoFragment(BralaVoFragment instance) {
            // The shared view model factory, cast from the raw provider.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * ForgotPasswordFragment's injector factory.
     */
    public final class IotaSubcomponentFactory extends ForgotPasswordFragmentSubcomponentBuilder {
        /**
         * Checked in build(), never read after.
         */
        private ForgotPasswordFragment seedInstance;

        public IotaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(ForgotPasswordFragment arg0) {
            // A null fragment is refused.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<ForgotPasswordFragment> build() {
            // Build fails unless a fragment was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, ForgotPasswordFragment.class);
            return new IotaSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class IotaSubcomponentImpl implements AndroidInjector<ForgotPasswordFragment> {
        @Override
        public void inject(ForgotPasswordFragment arg0) {
            injectForgotPasswordFragment(arg0);
        }

        private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * GamificationFragment's injector factory.
     */
    public final class KappaSubcomponentFactory extends GamificationFragmentSubcomponentBuilder {
        /**
         * Stored for the check in build().
         */
        private GamificationFragment seedInstance;

        public KappaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(GamificationFragment arg0) {
            // Throws on a null fragment.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<GamificationFragment> build() {
            // IllegalStateException when nothing was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, GamificationFragment.class);
            return new KappaSubcomponentImpl();
        }
    }

    /**
     * A new stateless injector per build.
     */
    private final class KappaSubcomponentImpl implements AndroidInjector<GamificationFragment> {
        @Override
        public void inject(GamificationFragment arg0) {
            injectGamificationFragment(arg0);
        }

        private GamificationFragment injectGamificationFragment(GamificationFragment instance) {
            // The single field set for this fragment.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * GamificationFriendDialogFragment's injector factory.
     */
    public final class MuSubcomponentFactory extends GamificationFriendDialogFragmentSubcomponentBuilder {
        /**
         * Only for the check in build().
         */
        private GamificationFriendDialogFragment seedInstance;

        public MuSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(GamificationFriendDialogFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<GamificationFriendDialogFragment> build() {
            // Throws when build() comes first.
            Preconditions.checkBuilderRequirement(seedInstance, GamificationFriendDialogFragment.class);
            return new MuSubcomponentImpl();
        }
    }

    /**
     * Inner class reaching the component's view model factory provider.
     */
    private final class MuSubcomponentImpl implements AndroidInjector<GamificationFriendDialogFragment> {
        @Override
        public void inject(GamificationFriendDialogFragment arg0) {
            injectGamificationFriendDialogFragment(arg0);
        }

        private GamificationFriendDialogFragment injectGamificationFriendDialogFragment(GamificationFriendDialogFragment instance) {
            // Sets just the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * RegisterFragment's injector factory.
     */
    public final class NuSubcomponentFactory extends RegisterFragmentSubcomponentBuilder {
        /**
         * Kept for the build() check.
         */
        private RegisterFragment seedInstance;

        public NuSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(RegisterFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<RegisterFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, RegisterFragment.class);
            return new NuSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class NuSubcomponentImpl implements AndroidInjector<RegisterFragment> {
        @Override
        public void inject(RegisterFragment arg0) {
            injectRegisterFragment(arg0);
        }

        private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
            // The shared view model factory, read at injection.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * ResourcesCategoryFragment's injector factory.
     */
    public final class XiSubcomponentFactory extends ResourcesCategoryFragmentSubcomponentBuilder {
        /**
         * Used only by the check in build().
         */
        private ResourcesCategoryFragment seedInstance;

        public XiSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(ResourcesCategoryFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<ResourcesCategoryFragment> build() {
            // Guards against building unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, ResourcesCategoryFragment.class);
            return new XiSubcomponentImpl();
        }
    }

    /**
     * Inner class; one new instance per build.
     */
    private final class XiSubcomponentImpl implements AndroidInjector<ResourcesCategoryFragment> {
        @Override
        public void inject(ResourcesCategoryFragment arg0) {
            injectResourcesCategoryFragment(arg0);
        }

        private ResourcesCategoryFragment injectResourcesCategoryFragment(ResourcesCategoryFragment instance) {
            // Only field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * ResourcesFragment's injector factory.
     */
    public final class OmicronSubcomponentFactory extends ResourcesFragmentSubcomponentBuilder {
        /**
         * Checked in build() only.
         */
        private ResourcesFragment seedInstance;

        public OmicronSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(ResourcesFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<ResourcesFragment> build() {
            // Build requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, ResourcesFragment.class);
            return new OmicronSubcomponentImpl();
        }
    }

    /**
     * Reads the enclosing component's providers.
     */
    private final class OmicronSubcomponentImpl implements AndroidInjector<ResourcesFragment> {
        @Override
        public void inject(ResourcesFragment arg0) {
            injectResourcesFragment(arg0);
        }

        private ResourcesFragment injectResourcesFragment(ResourcesFragment instance) {
            // The view model factory alone.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * SettingsFragment's injector factory.
     */
    public final class PiSubcomponentFactory extends SettingsFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private SettingsFragment seedInstance;

        /**
         * Ignores its argument; PiSubcomponentFactoryProvider builds it.
         */
        public PiSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(SettingsFragment arg0) {
            // A null fragment is refused.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<SettingsFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, SettingsFragment.class);
            return new PiSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class PiSubcomponentImpl implements AndroidInjector<SettingsFragment> {
        @Override
        public void inject(SettingsFragment arg0) {
            injectSettingsFragment(arg0);
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AlreNorFragment's injector factory.
     */
    public final class AlreNorFragmentSubcomponentFactory extends AlreNorFragmentInjector {
        /**
         * Held only for the check.
         */
        private AlreNorFragment seedInstance;

        /**
         * The null passed by the initialize lambda is ignored.
         */
        public AlreNorFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AlreNorFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AlreNorFragment> build() {
            // Throws when build() runs first.
            Preconditions.checkBuilderRequirement(seedInstance, AlreNorFragment.class);
            return new AlreNorFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class, new per build.
     */
    private final class AlreNorFragmentSubcomponentImpl implements AndroidInjector<AlreNorFragment> {
        @Override
        public void inject(AlreNorFragment arg0) {
            injectAlreNorFragment(arg0);
        }

        private AlreNorFragment injectAlreNorFragment(AlreNorFragment instance) {
            // Sets the shared view model factory; the map it reads includes AlreNorViewModel among
            // the others.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AttendeesFragment's injector factory.
     */
    public final class AttendeesFragmentSubcomponentFactory extends AttendeesFragmentInjector {
        /**
         * Only for the build() check.
         */
        private AttendeesFragment seedInstance;

        public AttendeesFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AttendeesFragment arg0) {
            // Refuses a null fragment.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AttendeesFragment> build() {
            // Fails unless seeded.
            Preconditions.checkBuilderRequirement(seedInstance, AttendeesFragment.class);
            return new AttendeesFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers; keeps no state.
     */
    private final class AttendeesFragmentSubcomponentImpl implements AndroidInjector<AttendeesFragment> {
        @Override
        public void inject(AttendeesFragment arg0) {
            injectAttendeesFragment(arg0);
        }

        private AttendeesFragment injectAttendeesFragment(AttendeesFragment instance) {
            // The one field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AvailabilityFragment's injector factory.
     */
    public final class AvailabilityFragmentSubcomponentFactory extends AvailabilityFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private AvailabilityFragment seedInstance;

        public AvailabilityFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AvailabilityFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AvailabilityFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, AvailabilityFragment.class);
            return new AvailabilityFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class AvailabilityFragmentSubcomponentImpl implements AndroidInjector<AvailabilityFragment> {
        @Override
        public void inject(AvailabilityFragment arg0) {
            injectAvailabilityFragment(arg0);
        }

        private AvailabilityFragment injectAvailabilityFragment(AvailabilityFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * BannerActivity's injector factory.
     */
    public final class BannerActivitySubcomponentFactory extends BannerActivityInjector {
        /**
         * Checked in build() only.
         */
        private BannerActivity seedInstance;

        public BannerActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(BannerActivity arg0) {
            // A null activity fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<BannerActivity> build() {
            // Requires a seeded activity.
            Preconditions.checkBuilderRequirement(seedInstance, BannerActivity.class);
            return new BannerActivitySubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class BannerActivitySubcomponentImpl implements AndroidInjector<BannerActivity> {
        @Override
        public void inject(BannerActivity arg0) {
            injectBannerActivity(arg0);
        }

        private BannerActivity injectBannerActivity(BannerActivity instance) {
            // The shared view model factory; the map it reads holds BannerViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * CameraActivity's injector factory.
     */
    public final class CameraActivitySubcomponentFactory extends CameraActivityInjector {
        /**
         * Kept only for the check.
         */
        private CameraActivity seedInstance;

        public CameraActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(CameraActivity arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<CameraActivity> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, CameraActivity.class);
            return new CameraActivitySubcomponentImpl();
        }
    }

    /**
     * Inner class; new per build.
     */
    private final class CameraActivitySubcomponentImpl implements AndroidInjector<CameraActivity> {
        @Override
        public void inject(CameraActivity arg0) {
            injectCameraActivity(arg0);
        }

        private CameraActivity injectCameraActivity(CameraActivity instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            // The one bitmap cache, shared with the PrivaRio and post-thread fragments; the raw
            // value is cast to LruCache<String, Bitmap>.
            instance.cameraCache = (LruCache<String, Bitmap>) cameraCacheProvider.get();
            return instance;
        }
    }

    /** The view model factory, for the edit-profile screen, which has no injector of its own. */
    public ViewModelFactory viewModelFactory() {
        // The cast view model factory, the same value the screen injectors set.
        return (ViewModelFactory) viewModelFactoryProvider.get();
    }

    /** The profile tags of the stored events (current_user/available_tags), for the edit-profile screen's tag field. */
    public io.reactivex.Single<java.util.List<countries.ProfileTagWithEventDomainModel>> availableProfileTags() {
        // The shared events repository's events, flatMapped through mapEvents on the application
        // repository; an error from either reaches the subscriber.
        return eventsRepositoryProvider.get().getAllEvents()
                .flatMap(((ApplicationRepository) applicationRepositoryProvider.get())::mapEvents);
    }

    /**
     * ChangeEmailFragment's injector factory.
     */
    public final class ChangeEmailFragmentSubcomponentFactory extends ChangeEmailFragmentInjector {
        /**
         * Held for the check in build().
         */
        private ChangeEmailFragment seedInstance;

        public ChangeEmailFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(ChangeEmailFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<ChangeEmailFragment> build() {
            // IllegalStateException when nothing was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, ChangeEmailFragment.class);
            return new ChangeEmailFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class ChangeEmailFragmentSubcomponentImpl implements AndroidInjector<ChangeEmailFragment> {
        @Override
        public void inject(ChangeEmailFragment arg0) {
            injectChangeEmailFragment(arg0);
        }

        private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * ChangePasswordFragment's injector factory.
     */
    public final class ChangePasswordFragmentSubcomponentFactory extends ChangePasswordFragmentInjector {
        /**
         * Kept for the build() check.
         */
        private ChangePasswordFragment seedInstance;

        public ChangePasswordFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(ChangePasswordFragment arg0) {
            // NullPointerException on a null fragment.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<ChangePasswordFragment> build() {
            // Build needs a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, ChangePasswordFragment.class);
            return new ChangePasswordFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class ChangePasswordFragmentSubcomponentImpl implements AndroidInjector<ChangePasswordFragment> {
        @Override
        public void inject(ChangePasswordFragment arg0) {
            injectChangePasswordFragment(arg0);
        }

        private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
            // The single field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * CheckInFragment's injector factory.
     */
    public final class CheckInFragmentSubcomponentFactory extends CheckInFragmentInjector {
        /**
         * Used only by the check in build().
         */
        private CheckInFragment seedInstance;

        public CheckInFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(CheckInFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<CheckInFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, CheckInFragment.class);
            return new CheckInFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class CheckInFragmentSubcomponentImpl implements AndroidInjector<CheckInFragment> {
        @Override
        public void inject(CheckInFragment arg0) {
            injectCheckInFragment(arg0);
        }

        private CheckInFragment injectCheckInFragment(CheckInFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AgendaCheckInFragment's injector factory: injects it as CheckInFragment is injected.
     */
    public final class AgendaCheckInFragmentSubcomponentFactory extends app.di2.AgendaCheckInFragmentInjector {
        /**
         * Keeps nothing: the seeded fragment is dropped, so build() has no precondition.
         */
        @Override
        public void seedInstance(com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment arg0) {
        }

        /**
         * No constructor argument, unlike the other factories; the inline provider makes a new one
         * per lookup.
         */
        @Override
        public AndroidInjector<com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment> build() {
            // The injector is a lambda that sets the view model factory on whichever fragment
            // inject() receives.
            return instance -> instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
        }
    }

    /**
     * CompletedQuizFragment's injector factory.
     */
    public final class CompletedQuizFragmentSubcomponentFactory extends CompletedQuizFragmentInjector {
        /**
         * Kept only for the check.
         */
        private CompletedQuizFragment seedInstance;

        public CompletedQuizFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(CompletedQuizFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<CompletedQuizFragment> build() {
            // Throws if build() comes first.
            Preconditions.checkBuilderRequirement(seedInstance, CompletedQuizFragment.class);
            return new CompletedQuizFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class CompletedQuizFragmentSubcomponentImpl implements AndroidInjector<CompletedQuizFragment> {
        @Override
        public void inject(CompletedQuizFragment arg0) {
            injectCompletedQuizFragment(arg0);
        }

        private CompletedQuizFragment injectCompletedQuizFragment(CompletedQuizFragment instance) {
            // The shared view model factory alone.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * EmailConfirmationFragment's injector factory.
     */
    public final class EmailConfirmationFragmentSubcomponentFactory extends EmailConfirmationFragmentInjector {
        /**
         * Held for the check in build().
         */
        private EmailConfirmationFragment seedInstance;

        public EmailConfirmationFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(EmailConfirmationFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<EmailConfirmationFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, EmailConfirmationFragment.class);
            return new EmailConfirmationFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class EmailConfirmationFragmentSubcomponentImpl implements AndroidInjector<EmailConfirmationFragment> {
        @Override
        public void inject(EmailConfirmationFragment arg0) {
            injectEmailConfirmationFragment(arg0);
        }

        private EmailConfirmationFragment injectEmailConfirmationFragment(EmailConfirmationFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * EventInfoFragment's injector factory.
     */
    public final class EventInfoFragmentSubcomponentFactory extends EventInfoFragmentInjector {
        /**
         * Stored only for the build() check.
         */
        private EventInfoFragment seedInstance;

        public EventInfoFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(EventInfoFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<EventInfoFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, EventInfoFragment.class);
            return new EventInfoFragmentSubcomponentImpl();
        }
    }

    /**
     * New per build; holds no state.
     */
    private final class EventInfoFragmentSubcomponentImpl implements AndroidInjector<EventInfoFragment> {
        @Override
        public void inject(EventInfoFragment arg0) {
            injectEventInfoFragment(arg0);
        }

        private EventInfoFragment injectEventInfoFragment(EventInfoFragment instance) {
            // The single injected field.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * EventTagPickerActivity's injector factory.
     */
    public final class EventTagPickerActivitySubcomponentFactory extends EventTagPickerActivityInjector {
        /**
         * Kept for the check only.
         */
        private EventTagPickerActivity seedInstance;

        public EventTagPickerActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(EventTagPickerActivity arg0) {
            // Throws on a null activity.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<EventTagPickerActivity> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, EventTagPickerActivity.class);
            return new EventTagPickerActivitySubcomponentImpl();
        }
    }

    /**
     * Inner class reaching the view model factory provider.
     */
    private final class EventTagPickerActivitySubcomponentImpl implements AndroidInjector<EventTagPickerActivity> {
        @Override
        public void inject(EventTagPickerActivity arg0) {
            injectEventTagPickerActivity(arg0);
        }

        private EventTagPickerActivity injectEventTagPickerActivity(EventTagPickerActivity instance) {
            // Only the view model factory; the map it reads holds EventTagPickerViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * EventTicketsFragment's injector factory.
     */
    public final class EventTicketsFragmentSubcomponentFactory extends EventTicketsFragmentInjector {
        /**
         * Used only by the check in build().
         */
        private EventTicketsFragment seedInstance;

        public EventTicketsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(EventTicketsFragment arg0) {
            // A null fragment is refused.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<EventTicketsFragment> build() {
            // Build fails unless seeded.
            Preconditions.checkBuilderRequirement(seedInstance, EventTicketsFragment.class);
            return new EventTicketsFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class EventTicketsFragmentSubcomponentImpl implements AndroidInjector<EventTicketsFragment> {
        @Override
        public void inject(EventTicketsFragment arg0) {
            injectEventTicketsFragment(arg0);
        }

        private EventTicketsFragment injectEventTicketsFragment(EventTicketsFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * ExhibitorDetailsFragment's injector factory.
     */
    public final class ExhibitorDetailsFragmentSubcomponentFactory extends ExhibitorDetailsFragmentInjector {
        /**
         * Held for the check in build().
         */
        private ExhibitorDetailsFragment seedInstance;

        public ExhibitorDetailsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(ExhibitorDetailsFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<ExhibitorDetailsFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, ExhibitorDetailsFragment.class);
            return new ExhibitorDetailsFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class ExhibitorDetailsFragmentSubcomponentImpl implements AndroidInjector<ExhibitorDetailsFragment> {
        @Override
        public void inject(ExhibitorDetailsFragment arg0) {
            injectExhibitorDetailsFragment(arg0);
        }

        private ExhibitorDetailsFragment injectExhibitorDetailsFragment(ExhibitorDetailsFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * FenneLixFragment's injector factory.
     */
    public final class FenneLixFragmentSubcomponentFactory extends FenneLixFragmentInjector {
        /**
         * Kept only for the check.
         */
        private FenneLixFragment seedInstance;

        public FenneLixFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(FenneLixFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<FenneLixFragment> build() {
            // IllegalStateException when nothing was seeded.
            Preconditions.checkBuilderRequirement(seedInstance, FenneLixFragment.class);
            return new FenneLixFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class FenneLixFragmentSubcomponentImpl implements AndroidInjector<FenneLixFragment> {
        @Override
        public void inject(FenneLixFragment arg0) {
            injectFenneLixFragment(arg0);
        }

        private FenneLixFragment injectFenneLixFragment(FenneLixFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            // The same notification sender MainActivity and FCMService receive.
            instance.pushNotificationHelper = notificationSenderProvider.get();
            return instance;
        }
    }

    /**
     * FilterDialogFragment's injector factory.
     */
    public final class FilterDialogFragmentSubcomponentFactory extends FilterDialogFragmentInjector {
        /**
         * Stored only for the build() check.
         */
        private FilterDialogFragment seedInstance;

        public FilterDialogFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(FilterDialogFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<FilterDialogFragment> build() {
            // Requires a seeded dialog.
            Preconditions.checkBuilderRequirement(seedInstance, FilterDialogFragment.class);
            return new FilterDialogFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class FilterDialogFragmentSubcomponentImpl implements AndroidInjector<FilterDialogFragment> {
        @Override
        public void inject(FilterDialogFragment arg0) {
            injectFilterDialogFragment(arg0);
        }

        private FilterDialogFragment injectFilterDialogFragment(FilterDialogFragment instance) {
            // Only the view model factory; the map it reads holds FilterViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * GamificationTimerFragment's injector factory.
     */
    public final class GamificationTimerFragmentSubcomponentFactory extends GamificationTimerFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private GamificationTimerFragment seedInstance;

        public GamificationTimerFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(GamificationTimerFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<GamificationTimerFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, GamificationTimerFragment.class);
            return new GamificationTimerFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; new per build.
     */
    private final class GamificationTimerFragmentSubcomponentImpl implements AndroidInjector<GamificationTimerFragment> {
        @Override
        public void inject(GamificationTimerFragment arg0) {
            injectGamificationTimerFragment(arg0);
        }

        private GamificationTimerFragment injectGamificationTimerFragment(GamificationTimerFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * GdprFragment's injector factory.
     */
    public final class GdprFragmentSubcomponentFactory extends GdprFragmentInjector {
        /**
         * Held only for the check.
         */
        private GdprFragment seedInstance;

        public GdprFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(GdprFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<GdprFragment> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, GdprFragment.class);
            return new GdprFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class GdprFragmentSubcomponentImpl implements AndroidInjector<GdprFragment> {
        @Override
        public void inject(GdprFragment arg0) {
            injectGdprFragment(arg0);
        }

        private GdprFragment injectGdprFragment(GdprFragment instance) {
            // The one field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * GeneralScheduleFragment's injector factory.
     */
    public final class GeneralScheduleFragmentSubcomponentFactory extends GeneralScheduleFragmentInjector {
        /**
         * Used only by the check in build().
         */
        private GeneralScheduleFragment seedInstance;

        public GeneralScheduleFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(GeneralScheduleFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<GeneralScheduleFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, GeneralScheduleFragment.class);
            return new GeneralScheduleFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class GeneralScheduleFragmentSubcomponentImpl implements AndroidInjector<GeneralScheduleFragment> {
        @Override
        public void inject(GeneralScheduleFragment arg0) {
            injectGeneralScheduleFragment(arg0);
        }

        private GeneralScheduleFragment injectGeneralScheduleFragment(GeneralScheduleFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * HelpDeskFragment's injector factory.
     */
    public final class HelpDeskFragmentSubcomponentFactory extends HelpDeskFragmentInjector {
        /**
         * Kept for the build() check.
         */
        private HelpDeskFragment seedInstance;

        public HelpDeskFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(HelpDeskFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<HelpDeskFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, HelpDeskFragment.class);
            return new HelpDeskFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class HelpDeskFragmentSubcomponentImpl implements AndroidInjector<HelpDeskFragment> {
        @Override
        public void inject(HelpDeskFragment arg0) {
            injectHelpDeskFragment(arg0);
        }

        private HelpDeskFragment injectHelpDeskFragment(HelpDeskFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * InboxFragment's injector factory.
     */
    public final class InboxFragmentSubcomponentFactory extends InboxFragmentInjector {
        /**
         * Held for the check only.
         */
        private InboxFragment seedInstance;

        public InboxFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(InboxFragment arg0) {
            // A null fragment is refused.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<InboxFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, InboxFragment.class);
            return new InboxFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class InboxFragmentSubcomponentImpl implements AndroidInjector<InboxFragment> {
        @Override
        public void inject(InboxFragment arg0) {
            injectInboxFragment(arg0);
        }

        private InboxFragment injectInboxFragment(InboxFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * InteractiveMapFragment's injector factory.
     */
    public final class InteractiveMapFragmentSubcomponentFactory extends InteractiveMapFragmentInjector {
        /**
         * Stored only for the check.
         */
        private InteractiveMapFragment seedInstance;

        public InteractiveMapFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(InteractiveMapFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<InteractiveMapFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, InteractiveMapFragment.class);
            return new InteractiveMapFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class InteractiveMapFragmentSubcomponentImpl implements AndroidInjector<InteractiveMapFragment> {
        @Override
        public void inject(InteractiveMapFragment arg0) {
            injectInteractiveMapFragment(arg0);
        }

        private InteractiveMapFragment injectInteractiveMapFragment(InteractiveMapFragment instance) {
            // The shared view model factory; the map it reads holds InteractiveMapViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * InvitationsFragment's injector factory.
     */
    public final class InvitationsFragmentSubcomponentFactory extends InvitationsFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private InvitationsFragment seedInstance;

        public InvitationsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(InvitationsFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<InvitationsFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, InvitationsFragment.class);
            return new InvitationsFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class InvitationsFragmentSubcomponentImpl implements AndroidInjector<InvitationsFragment> {
        @Override
        public void inject(InvitationsFragment arg0) {
            injectInvitationsFragment(arg0);
        }

        private InvitationsFragment injectInvitationsFragment(InvitationsFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * JalveTecFragment's injector factory.
     */
    public final class JalveTecFragmentSubcomponentFactory extends JalveTecFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private JalveTecFragment seedInstance;

        public JalveTecFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(JalveTecFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<JalveTecFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, JalveTecFragment.class);
            return new JalveTecFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class JalveTecFragmentSubcomponentImpl implements AndroidInjector<JalveTecFragment> {
        @Override
        public void inject(JalveTecFragment arg0) {
            injectJalveTecFragment(arg0);
        }

        private JalveTecFragment injectJalveTecFragment(JalveTecFragment instance) {
            // The single field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * JalveTecCategoryFragment's injector factory.
     */
    public final class JalveTecCategoryFragmentSubcomponentFactory extends app.di2.JalveTecCategoryFragmentInjector {
        /**
         * Keeps nothing, so build() has no precondition.
         */
        @Override
        public void seedInstance(com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment arg0) {
        }

        /**
         * Built through the constructor reference in the map, a new one per lookup.
         */
        @Override
        public AndroidInjector<com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment> build() {
            // A lambda injector that sets the view model factory on the fragment inject()
            // receives.
            return instance -> instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
        }
    }

    /**
     * JoinEventActivity's injector factory.
     */
    public final class JoinEventActivitySubcomponentFactory extends JoinEventActivityInjector {
        /**
         * Kept only for the check.
         */
        private JoinEventActivity seedInstance;

        public JoinEventActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(JoinEventActivity arg0) {
            // A null activity fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<JoinEventActivity> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, JoinEventActivity.class);
            return new JoinEventActivitySubcomponentImpl();
        }
    }

    /**
     * Inner class reaching getDispatchingAndroidInjector.
     */
    private final class JoinEventActivitySubcomponentImpl implements AndroidInjector<JoinEventActivity> {
        @Override
        public void inject(JoinEventActivity arg0) {
            injectJoinEventActivity(arg0);
        }

        private JoinEventActivity injectJoinEventActivity(JoinEventActivity instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            // Also a fragment injector over a new copy of the map, built per injection.
            instance.fragmentDispatchingAndroidInjector = AppComponent.this.<Fragment>getDispatchingAndroidInjector();
            return instance;
        }
    }

    /**
     * LinkedInActivity's injector factory.
     */
    public final class LinkedInActivitySubcomponentFactory extends LinkedInActivityInjector {
        /**
         * Held for the check in build().
         */
        private LinkedInActivity seedInstance;

        public LinkedInActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(LinkedInActivity arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<LinkedInActivity> build() {
            // Requires a seeded activity.
            Preconditions.checkBuilderRequirement(seedInstance, LinkedInActivity.class);
            return new LinkedInActivitySubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class LinkedInActivitySubcomponentImpl implements AndroidInjector<LinkedInActivity> {
        @Override
        public void inject(LinkedInActivity arg0) {
            injectLinkedInActivity(arg0);
        }

        private LinkedInActivity injectLinkedInActivity(LinkedInActivity instance) {
            // A new access-token use case per injection, over the service from the unmemoized
            // LinkedInServiceProvider, the application and the schedulers; no view model factory
            // is set.
            instance.getLinkedInAccessTokenUseCase = new GetLinkedInAccessTokenUseCase((LinkedInService) linkedInServiceProvider.get(), application,
                    schedulersFacadeProvider.get());
            return instance;
        }
    }

    /**
     * LoginFragment's injector factory.
     */
    public final class LoginFragmentSubcomponentFactory extends LoginFragmentInjector {
        /**
         * Used only by the check.
         */
        private LoginFragment seedInstance;

        public LoginFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(LoginFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<LoginFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, LoginFragment.class);
            return new LoginFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class LoginFragmentSubcomponentImpl implements AndroidInjector<LoginFragment> {
        @Override
        public void inject(LoginFragment arg0) {
            injectLoginFragment(arg0);
        }

        private LoginFragment injectLoginFragment(LoginFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * MyFriendsFragment's injector factory.
     */
    public final class MyFriendsFragmentSubcomponentFactory extends MyFriendsFragmentInjector {
        /**
         * Kept for the build() check.
         */
        private MyFriendsFragment seedInstance;

        public MyFriendsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(MyFriendsFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<MyFriendsFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, MyFriendsFragment.class);
            return new MyFriendsFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class MyFriendsFragmentSubcomponentImpl implements AndroidInjector<MyFriendsFragment> {
        @Override
        public void inject(MyFriendsFragment arg0) {
            injectMyFriendsFragment(arg0);
        }

        private MyFriendsFragment injectMyFriendsFragment(MyFriendsFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * MyProfileFragment's injector factory.
     */
    public final class MyProfileFragmentSubcomponentFactory extends MyProfileFragmentInjector {
        /**
         * Held only for the check.
         */
        private MyProfileFragment seedInstance;

        public MyProfileFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(MyProfileFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<MyProfileFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, MyProfileFragment.class);
            return new MyProfileFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class MyProfileFragmentSubcomponentImpl implements AndroidInjector<MyProfileFragment> {
        @Override
        public void inject(MyProfileFragment arg0) {
            injectMyProfileFragment(arg0);
        }

        private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * MyScheduleFragment's injector factory.
     */
    public final class MyScheduleFragmentSubcomponentFactory extends MyScheduleFragmentInjector {
        /**
         * Stored for the check in build().
         */
        private MyScheduleFragment seedInstance;

        public MyScheduleFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(MyScheduleFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<MyScheduleFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, MyScheduleFragment.class);
            return new MyScheduleFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class MyScheduleFragmentSubcomponentImpl implements AndroidInjector<MyScheduleFragment> {
        @Override
        public void inject(MyScheduleFragment arg0) {
            injectMyScheduleFragment(arg0);
        }

        private MyScheduleFragment injectMyScheduleFragment(MyScheduleFragment instance) {
            // Only the view model factory; the map it reads holds the schedule view model.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * NotificationDetailsFragment's injector factory.
     */
    public final class NotificationDetailsFragmentSubcomponentFactory extends NotificationDetailsFragmentInjector {
        /**
         * Kept only for the check.
         */
        private NotificationDetailsFragment seedInstance;

        public NotificationDetailsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(NotificationDetailsFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<NotificationDetailsFragment> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, NotificationDetailsFragment.class);
            return new NotificationDetailsFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class NotificationDetailsFragmentSubcomponentImpl implements AndroidInjector<NotificationDetailsFragment> {
        @Override
        public void inject(NotificationDetailsFragment arg0) {
            injectNotificationDetailsFragment(arg0);
        }

        private NotificationDetailsFragment injectNotificationDetailsFragment(NotificationDetailsFragment instance) {
            // The one field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * NotificationsFragment's injector factory.
     */
    public final class NotificationsFragmentSubcomponentFactory extends NotificationsFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private NotificationsFragment seedInstance;

        public NotificationsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(NotificationsFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<NotificationsFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, NotificationsFragment.class);
            return new NotificationsFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class NotificationsFragmentSubcomponentImpl implements AndroidInjector<NotificationsFragment> {
        @Override
        public void inject(NotificationsFragment arg0) {
            injectNotificationsFragment(arg0);
        }

        private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PartnerDetailsFragment's injector factory.
     */
    public final class PartnerDetailsFragmentSubcomponentFactory extends PartnerDetailsFragmentInjector {
        /**
         * Held for the check.
         */
        private PartnerDetailsFragment seedInstance;

        public PartnerDetailsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PartnerDetailsFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PartnerDetailsFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, PartnerDetailsFragment.class);
            return new PartnerDetailsFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class PartnerDetailsFragmentSubcomponentImpl implements AndroidInjector<PartnerDetailsFragment> {
        @Override
        public void inject(PartnerDetailsFragment arg0) {
            injectPartnerDetailsFragment(arg0);
        }

        private PartnerDetailsFragment injectPartnerDetailsFragment(PartnerDetailsFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PartnersFragment's injector factory.
     */
    public final class PartnersFragmentSubcomponentFactory extends PartnersFragmentInjector {
        /**
         * Kept only for the build() check.
         */
        private PartnersFragment seedInstance;

        public PartnersFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PartnersFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PartnersFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, PartnersFragment.class);
            return new PartnersFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class PartnersFragmentSubcomponentImpl implements AndroidInjector<PartnersFragment> {
        @Override
        public void inject(PartnersFragment arg0) {
            injectPartnersFragment(arg0);
        }

        private PartnersFragment injectPartnersFragment(PartnersFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PelraVanAcceptedFragment's injector factory.
     */
    public final class PelraVanAcceptedFragmentSubcomponentFactory extends PelraVanAcceptedFragmentInjector {
        /**
         * Stored for the check only.
         */
        private PelraVanAcceptedFragment seedInstance;

        public PelraVanAcceptedFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PelraVanAcceptedFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PelraVanAcceptedFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, PelraVanAcceptedFragment.class);
            return new PelraVanAcceptedFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; new per build.
     */
    private final class PelraVanAcceptedFragmentSubcomponentImpl implements AndroidInjector<PelraVanAcceptedFragment> {
        @Override
        public void inject(PelraVanAcceptedFragment arg0) {
            injectPelraVanAcceptedFragment(arg0);
        }

        private PelraVanAcceptedFragment injectPelraVanAcceptedFragment(PelraVanAcceptedFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PelraVanChoosePersonFragment's injector factory.
     */
    public final class PelraVanChoosePersonFragmentSubcomponentFactory extends PelraVanChoosePersonFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private PelraVanChoosePersonFragment seedInstance;

        public PelraVanChoosePersonFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PelraVanChoosePersonFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PelraVanChoosePersonFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, PelraVanChoosePersonFragment.class);
            return new PelraVanChoosePersonFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class PelraVanChoosePersonFragmentSubcomponentImpl implements AndroidInjector<PelraVanChoosePersonFragment> {
        @Override
        public void inject(PelraVanChoosePersonFragment arg0) {
            injectPelraVanChoosePersonFragment(arg0);
        }

        private PelraVanChoosePersonFragment injectPelraVanChoosePersonFragment(PelraVanChoosePersonFragment instance) {
            // The single field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PelraVanFragment's injector factory.
     */
    public final class PelraVanFragmentSubcomponentFactory extends PelraVanFragmentInjector {
        /**
         * Held only so build() can check it.
         */
        private PelraVanFragment seedInstance;

        public PelraVanFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PelraVanFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PelraVanFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, PelraVanFragment.class);
            return new PelraVanFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class with nothing to read.
     */
    private final class PelraVanFragmentSubcomponentImpl implements AndroidInjector<PelraVanFragment> {
        @Override
        public void inject(PelraVanFragment arg0) {
            injectPelraVanFragment(arg0);
        }

        private PelraVanFragment injectPelraVanFragment(PelraVanFragment instance) {
            // Sets no field; with its map entry, injecting this fragment succeeds and leaves it
            // unchanged.
            return instance;
        }
    }

    /**
     * PelraVanMeetingFragment's injector factory.
     */
    public final class PelraVanMeetingFragmentSubcomponentFactory extends PelraVanMeetingFragmentInjector {
        /**
         * Kept for the check.
         */
        private PelraVanMeetingFragment seedInstance;

        public PelraVanMeetingFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PelraVanMeetingFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PelraVanMeetingFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, PelraVanMeetingFragment.class);
            return new PelraVanMeetingFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class PelraVanMeetingFragmentSubcomponentImpl implements AndroidInjector<PelraVanMeetingFragment> {
        @Override
        public void inject(PelraVanMeetingFragment arg0) {
            injectPelraVanMeetingFragment(arg0);
        }

        private PelraVanMeetingFragment injectPelraVanMeetingFragment(PelraVanMeetingFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PelraVanPendingFragment's injector factory.
     */
    public final class PelraVanPendingFragmentSubcomponentFactory extends PelraVanPendingFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private PelraVanPendingFragment seedInstance;

        public PelraVanPendingFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PelraVanPendingFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PelraVanPendingFragment> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, PelraVanPendingFragment.class);
            return new PelraVanPendingFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class PelraVanPendingFragmentSubcomponentImpl implements AndroidInjector<PelraVanPendingFragment> {
        @Override
        public void inject(PelraVanPendingFragment arg0) {
            injectPelraVanPendingFragment(arg0);
        }

        private PelraVanPendingFragment injectPelraVanPendingFragment(PelraVanPendingFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PhotoFragment's injector factory.
     */
    public final class PhotoFragmentSubcomponentFactory extends PhotoFragmentInjector {
        /**
         * Held for the check.
         */
        private PhotoFragment seedInstance;

        public PhotoFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PhotoFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PhotoFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, PhotoFragment.class);
            return new PhotoFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; new per build.
     */
    private final class PhotoFragmentSubcomponentImpl implements AndroidInjector<PhotoFragment> {
        @Override
        public void inject(PhotoFragment arg0) {
            injectPhotoFragment(arg0);
        }

        private PhotoFragment injectPhotoFragment(PhotoFragment instance) {
            // The shared view model factory; the map it reads holds PhotoViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * PostBralaVoThreadFragment's injector factory.
     */
    public final class PostBralaVoThreadFragmentSubcomponentFactory extends PostBralaVoThreadFragmentInjector {
        /**
         * Kept only for the check.
         */
        private PostBralaVoThreadFragment seedInstance;

        public PostBralaVoThreadFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PostBralaVoThreadFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PostBralaVoThreadFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, PostBralaVoThreadFragment.class);
            return new PostBralaVoThreadFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class PostBralaVoThreadFragmentSubcomponentImpl implements AndroidInjector<PostBralaVoThreadFragment> {
        @Override
        public void inject(PostBralaVoThreadFragment arg0) {
            injectPostBralaVoThreadFragment(arg0);
        }

        private PostBralaVoThreadFragment injectPostBralaVoThreadFragment(PostBralaVoThreadFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            // The same bitmap cache as the camera and PrivaRio screens.
            instance.cameraCache = (LruCache<String, Bitmap>) cameraCacheProvider.get();
            return instance;
        }
    }

    /**
     * PrivaRioFragment's injector factory.
     */
    public final class PrivaRioFragmentSubcomponentFactory extends PrivaRioFragmentInjector {
        /**
         * Stored for the check in build().
         */
        private PrivaRioFragment seedInstance;

        public PrivaRioFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PrivaRioFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PrivaRioFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, PrivaRioFragment.class);
            return new PrivaRioFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class PrivaRioFragmentSubcomponentImpl implements AndroidInjector<PrivaRioFragment> {
        @Override
        public void inject(PrivaRioFragment arg0) {
            injectPrivaRioFragment(arg0);
        }

        private PrivaRioFragment injectPrivaRioFragment(PrivaRioFragment instance) {
            // The shared view model factory; the map it reads holds PrivaRioViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            // The shared bitmap cache, cast like the camera activity's.
            instance.cameraCache = (LruCache<String, Bitmap>) cameraCacheProvider.get();
            return instance;
        }
    }

    /**
     * QrCodeDialogFragment's injector factory.
     */
    public final class QrCodeDialogFragmentSubcomponentFactory extends QrCodeDialogFragmentInjector {
        /**
         * Kept for the check.
         */
        private QrCodeDialogFragment seedInstance;

        public QrCodeDialogFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(QrCodeDialogFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<QrCodeDialogFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, QrCodeDialogFragment.class);
            return new QrCodeDialogFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class QrCodeDialogFragmentSubcomponentImpl implements AndroidInjector<QrCodeDialogFragment> {
        @Override
        public void inject(QrCodeDialogFragment arg0) {
            injectQrCodeDialogFragment(arg0);
        }

        private QrCodeDialogFragment injectQrCodeDialogFragment(QrCodeDialogFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * QrReaderActivity's injector factory.
     */
    public final class QrReaderActivitySubcomponentFactory extends QrReaderActivityInjector {
        /**
         * Used only by the build() check.
         */
        private QrReaderActivity seedInstance;

        public QrReaderActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(QrReaderActivity arg0) {
            // Refuses a null activity.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<QrReaderActivity> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, QrReaderActivity.class);
            return new QrReaderActivitySubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class QrReaderActivitySubcomponentImpl implements AndroidInjector<QrReaderActivity> {
        @Override
        public void inject(QrReaderActivity arg0) {
            injectQrReaderActivity(arg0);
        }

        private QrReaderActivity injectQrReaderActivity(QrReaderActivity instance) {
            // The one field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * QuizQuestionFragment's injector factory.
     */
    public final class QuizQuestionFragmentSubcomponentFactory extends QuizQuestionFragmentInjector {
        /**
         * Held for the check only.
         */
        private QuizQuestionFragment seedInstance;

        public QuizQuestionFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(QuizQuestionFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<QuizQuestionFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, QuizQuestionFragment.class);
            return new QuizQuestionFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class QuizQuestionFragmentSubcomponentImpl implements AndroidInjector<QuizQuestionFragment> {
        @Override
        public void inject(QuizQuestionFragment arg0) {
            injectQuizQuestionFragment(arg0);
        }

        private QuizQuestionFragment injectQuizQuestionFragment(QuizQuestionFragment instance) {
            // Only the view model factory; the map it reads holds QuizQuestionViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * SessionRatingFragment's injector factory.
     */
    public final class SessionRatingFragmentSubcomponentFactory extends SessionRatingFragmentInjector {
        /**
         * Kept only for the check.
         */
        private SessionRatingFragment seedInstance;

        public SessionRatingFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(SessionRatingFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<SessionRatingFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, SessionRatingFragment.class);
            return new SessionRatingFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class SessionRatingFragmentSubcomponentImpl implements AndroidInjector<SessionRatingFragment> {
        @Override
        public void inject(SessionRatingFragment arg0) {
            injectSessionRatingFragment(arg0);
        }

        private SessionRatingFragment injectSessionRatingFragment(SessionRatingFragment instance) {
            // The shared view model factory; the map it reads holds SessionRatingViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * SessionTicketsFragment's injector factory.
     */
    public final class SessionTicketsFragmentSubcomponentFactory extends SessionTicketsFragmentInjector {
        /**
         * Stored for the check in build().
         */
        private SessionTicketsFragment seedInstance;

        public SessionTicketsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(SessionTicketsFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<SessionTicketsFragment> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, SessionTicketsFragment.class);
            return new SessionTicketsFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; new per build.
     */
    private final class SessionTicketsFragmentSubcomponentImpl implements AndroidInjector<SessionTicketsFragment> {
        @Override
        public void inject(SessionTicketsFragment arg0) {
            injectSessionTicketsFragment(arg0);
        }

        private SessionTicketsFragment injectSessionTicketsFragment(SessionTicketsFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * SocialMediaFragment's injector factory.
     */
    public final class SocialMediaFragmentSubcomponentFactory extends SocialMediaFragmentInjector {
        /**
         * Kept for the check.
         */
        private SocialMediaFragment seedInstance;

        public SocialMediaFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(SocialMediaFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<SocialMediaFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, SocialMediaFragment.class);
            return new SocialMediaFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class SocialMediaFragmentSubcomponentImpl implements AndroidInjector<SocialMediaFragment> {
        @Override
        public void inject(SocialMediaFragment arg0) {
            injectSocialMediaFragment(arg0);
        }

        private SocialMediaFragment injectSocialMediaFragment(SocialMediaFragment instance) {
            // The single field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * SpeakerProfileFragment's injector factory.
     */
    public final class SpeakerProfileFragmentSubcomponentFactory extends SpeakerProfileFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private SpeakerProfileFragment seedInstance;

        public SpeakerProfileFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(SpeakerProfileFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<SpeakerProfileFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, SpeakerProfileFragment.class);
            return new SpeakerProfileFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class SpeakerProfileFragmentSubcomponentImpl implements AndroidInjector<SpeakerProfileFragment> {
        @Override
        public void inject(SpeakerProfileFragment arg0) {
            injectSpeakerProfileFragment(arg0);
        }

        private SpeakerProfileFragment injectSpeakerProfileFragment(SpeakerProfileFragment instance) {
            // The shared view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * SpeakersFragment's injector factory.
     */
    public final class SpeakersFragmentSubcomponentFactory extends SpeakersFragmentInjector {
        /**
         * Held only for the check.
         */
        private SpeakersFragment seedInstance;

        public SpeakersFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(SpeakersFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<SpeakersFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, SpeakersFragment.class);
            return new SpeakersFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class SpeakersFragmentSubcomponentImpl implements AndroidInjector<SpeakersFragment> {
        @Override
        public void inject(SpeakersFragment arg0) {
            injectSpeakersFragment(arg0);
        }

        private SpeakersFragment injectSpeakersFragment(SpeakersFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * TaxiFragment's injector factory.
     */
    public final class TaxiFragmentSubcomponentFactory extends TaxiFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private TaxiFragment seedInstance;

        public TaxiFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TaxiFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TaxiFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, TaxiFragment.class);
            return new TaxiFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class TaxiFragmentSubcomponentImpl implements AndroidInjector<TaxiFragment> {
        @Override
        public void inject(TaxiFragment arg0) {
            injectTaxiFragment(arg0);
        }

        private TaxiFragment injectTaxiFragment(TaxiFragment instance) {
            // Only the view model factory; the map it reads holds TaxiViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * TaxiOrderSummaryFragment's injector factory.
     */
    public final class TaxiOrderSummaryFragmentSubcomponentFactory extends TaxiOrderSummaryFragmentInjector {
        /**
         * Stored only for the check.
         */
        private TaxiOrderSummaryFragment seedInstance;

        public TaxiOrderSummaryFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TaxiOrderSummaryFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TaxiOrderSummaryFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, TaxiOrderSummaryFragment.class);
            return new TaxiOrderSummaryFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class TaxiOrderSummaryFragmentSubcomponentImpl implements AndroidInjector<TaxiOrderSummaryFragment> {
        @Override
        public void inject(TaxiOrderSummaryFragment arg0) {
            injectTaxiOrderSummaryFragment(arg0);
        }

        private TaxiOrderSummaryFragment injectTaxiOrderSummaryFragment(TaxiOrderSummaryFragment instance) {
            // The single field injected.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * TicketDialog's injector factory.
     */
    public final class TicketDialogSubcomponentFactory extends TicketDialogInjector {
        /**
         * Held for the build() check.
         */
        private TicketDialog seedInstance;

        public TicketDialogSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TicketDialog arg0) {
            // A null dialog fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TicketDialog> build() {
            // Requires a seeded dialog.
            Preconditions.checkBuilderRequirement(seedInstance, TicketDialog.class);
            return new TicketDialogSubcomponentImpl();
        }
    }

    /**
     * Inner class with nothing to read.
     */
    private final class TicketDialogSubcomponentImpl implements AndroidInjector<TicketDialog> {
        @Override
        public void inject(TicketDialog arg0) {
            injectTicketDialog(arg0);
        }

        private TicketDialog injectTicketDialog(TicketDialog instance) {
            // Sets no field; the map entry lets injection of this dialog succeed without changing
            // it.
            return instance;
        }
    }

    /**
     * TicketsFragment's injector factory.
     */
    public final class TicketsFragmentSubcomponentFactory extends TicketsFragmentInjector {
        /**
         * Kept only for the check.
         */
        private TicketsFragment seedInstance;

        public TicketsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TicketsFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TicketsFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, TicketsFragment.class);
            return new TicketsFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class TicketsFragmentSubcomponentImpl implements AndroidInjector<TicketsFragment> {
        @Override
        public void inject(TicketsFragment arg0) {
            injectTicketsFragment(arg0);
        }

        private TicketsFragment injectTicketsFragment(TicketsFragment instance) {
            // Sets no field, so this fragment gets nothing from the component.
            return instance;
        }
    }

    /**
     * TreasureHuntOnboardingDialog's injector factory.
     */
    public final class TreasureHuntOnboardingDialogSubcomponentFactory extends TreasureHuntOnboardingDialogInjector {
        /**
         * Stored for the check.
         */
        private TreasureHuntOnboardingDialog seedInstance;

        public TreasureHuntOnboardingDialogSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TreasureHuntOnboardingDialog arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TreasureHuntOnboardingDialog> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, TreasureHuntOnboardingDialog.class);
            return new TreasureHuntOnboardingDialogSubcomponentImpl();
        }
    }

    /**
     * Inner class with nothing to read.
     */
    private final class TreasureHuntOnboardingDialogSubcomponentImpl implements AndroidInjector<TreasureHuntOnboardingDialog> {
        @Override
        public void inject(TreasureHuntOnboardingDialog arg0) {
            injectTreasureHuntOnboardingDialog(arg0);
        }

        private TreasureHuntOnboardingDialog injectTreasureHuntOnboardingDialog(TreasureHuntOnboardingDialog instance) {
            // Sets no field; injection only passes the dispatcher's lookup.
            return instance;
        }
    }

    /**
     * TreasureHuntPrizesDialog's injector factory.
     */
    public final class TreasureHuntPrizesDialogSubcomponentFactory extends TreasureHuntPrizesDialogInjector {
        /**
         * Kept for the check in build().
         */
        private TreasureHuntPrizesDialog seedInstance;

        public TreasureHuntPrizesDialogSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TreasureHuntPrizesDialog arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TreasureHuntPrizesDialog> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, TreasureHuntPrizesDialog.class);
            return new TreasureHuntPrizesDialogSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class TreasureHuntPrizesDialogSubcomponentImpl implements AndroidInjector<TreasureHuntPrizesDialog> {
        @Override
        public void inject(TreasureHuntPrizesDialog arg0) {
            injectTreasureHuntPrizesDialog(arg0);
        }

        private TreasureHuntPrizesDialog injectTreasureHuntPrizesDialog(TreasureHuntPrizesDialog instance) {
            // Sets no field.
            return instance;
        }
    }

    /**
     * WhiteListDialogFragment's injector factory.
     */
    public final class WhiteListDialogFragmentSubcomponentFactory extends WhiteListDialogFragmentInjector {
        /**
         * Held only for the check.
         */
        private WhiteListDialogFragment seedInstance;

        public WhiteListDialogFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(WhiteListDialogFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<WhiteListDialogFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, WhiteListDialogFragment.class);
            return new WhiteListDialogFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class WhiteListDialogFragmentSubcomponentImpl implements AndroidInjector<WhiteListDialogFragment> {
        @Override
        public void inject(WhiteListDialogFragment arg0) {
            injectWhiteListDialogFragment(arg0);
        }

        private WhiteListDialogFragment injectWhiteListDialogFragment(WhiteListDialogFragment instance) {
            // Only the view model factory; the map it reads holds WhiteListViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * UserProfileFragment's injector factory.
     */
    public final class UserProfileFragmentSubcomponentFactory extends UserProfileFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private UserProfileFragment seedInstance;

        public UserProfileFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(UserProfileFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<UserProfileFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, UserProfileFragment.class);
            return new UserProfileFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class UserProfileFragmentSubcomponentImpl implements AndroidInjector<UserProfileFragment> {
        @Override
        public void inject(UserProfileFragment arg0) {
            injectUserProfileFragment(arg0);
        }

        private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
            // The shared view model factory; the map it reads holds UserProfileViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * AdminAuthorizationActivity's injector factory.
     */
    public final class AdminAuthorizationActivitySubcomponentFactory extends AdminAuthorizationActivityInjector {
        /**
         * Kept for the check.
         */
        private AdminAuthorizationActivity seedInstance;

        public AdminAuthorizationActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AdminAuthorizationActivity arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AdminAuthorizationActivity> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, AdminAuthorizationActivity.class);
            return new AdminAuthorizationActivitySubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class AdminAuthorizationActivitySubcomponentImpl implements AndroidInjector<AdminAuthorizationActivity> {
        @Override
        public void inject(AdminAuthorizationActivity arg0) {
            injectAdminAuthorizationActivity(arg0);
        }

        private AdminAuthorizationActivity injectAdminAuthorizationActivity(AdminAuthorizationActivity instance) {
            // Sets no field; with its map entry the activity can be injected and stays unchanged.
            return instance;
        }
    }

    /**
     * PrivaRioOnBoardingDialogFragment's injector factory.
     */
    public final class PrivaRioOnBoardingDialogFragmentSubcomponentFactory extends PrivaRioOnBoardingDialogFragmentInjector {
        /**
         * Stored only for the check.
         */
        private PrivaRioOnBoardingDialogFragment seedInstance;

        public PrivaRioOnBoardingDialogFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(PrivaRioOnBoardingDialogFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<PrivaRioOnBoardingDialogFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, PrivaRioOnBoardingDialogFragment.class);
            return new PrivaRioOnBoardingDialogFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class with nothing to read.
     */
    private final class PrivaRioOnBoardingDialogFragmentSubcomponentImpl implements AndroidInjector<PrivaRioOnBoardingDialogFragment> {
        @Override
        public void inject(PrivaRioOnBoardingDialogFragment arg0) {
            injectPrivaRioOnBoardingDialogFragment(arg0);
        }

        private PrivaRioOnBoardingDialogFragment injectPrivaRioOnBoardingDialogFragment(PrivaRioOnBoardingDialogFragment instance) {
            // Sets no field.
            return instance;
        }
    }

    /**
     * QrCodeUserGroupsSuccessDialog's injector factory.
     */
    public final class QrCodeUserGroupsSuccessDialogSubcomponentFactory extends QrCodeUserGroupsSuccessDialogInjector {
        /**
         * Held for the check in build().
         */
        private QrCodeUserGroupsSuccessDialog seedInstance;

        public QrCodeUserGroupsSuccessDialogSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(QrCodeUserGroupsSuccessDialog arg0) {
            // A null dialog fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<QrCodeUserGroupsSuccessDialog> build() {
            // Requires a seeded dialog.
            Preconditions.checkBuilderRequirement(seedInstance, QrCodeUserGroupsSuccessDialog.class);
            return new QrCodeUserGroupsSuccessDialogSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class QrCodeUserGroupsSuccessDialogSubcomponentImpl implements AndroidInjector<QrCodeUserGroupsSuccessDialog> {
        @Override
        public void inject(QrCodeUserGroupsSuccessDialog arg0) {
            injectQrCodeUserGroupsSuccessDialog(arg0);
        }

        private QrCodeUserGroupsSuccessDialog injectQrCodeUserGroupsSuccessDialog(QrCodeUserGroupsSuccessDialog instance) {
            // Sets no field.
            return instance;
        }
    }

    /**
     * TaxiOrderFragment's injector factory.
     */
    public final class TaxiOrderFragmentSubcomponentFactory extends TaxiOrderFragmentInjector {
        /**
         * Kept only for the check.
         */
        private TaxiOrderFragment seedInstance;

        public TaxiOrderFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(TaxiOrderFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<TaxiOrderFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, TaxiOrderFragment.class);
            return new TaxiOrderFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class TaxiOrderFragmentSubcomponentImpl implements AndroidInjector<TaxiOrderFragment> {
        @Override
        public void inject(TaxiOrderFragment arg0) {
            injectTaxiOrderFragment(arg0);
        }

        private TaxiOrderFragment injectTaxiOrderFragment(TaxiOrderFragment instance) {
            // Only the view model factory; the map it reads holds TaxiOrderViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * VenueDetailsDialogFragment's injector factory.
     */
    public final class VenueDetailsDialogFragmentSubcomponentFactory extends VenueDetailsDialogFragmentInjector {
        /**
         * Stored for the check.
         */
        private VenueDetailsDialogFragment seedInstance;

        public VenueDetailsDialogFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(VenueDetailsDialogFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<VenueDetailsDialogFragment> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, VenueDetailsDialogFragment.class);
            return new VenueDetailsDialogFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; new per build.
     */
    private final class VenueDetailsDialogFragmentSubcomponentImpl implements AndroidInjector<VenueDetailsDialogFragment> {
        @Override
        public void inject(VenueDetailsDialogFragment arg0) {
            injectVenueDetailsDialogFragment(arg0);
        }

        private VenueDetailsDialogFragment injectVenueDetailsDialogFragment(VenueDetailsDialogFragment instance) {
            // Sets no field.
            return instance;
        }
    }

    /**
     * QrCodeFragment's injector factory.
     */
    public final class QrCodeFragmentSubcomponentFactory extends app.di2.QrCodeFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private com.quaderel.app.ui.event.qrcode.QrCodeFragment seedInstance;

        public QrCodeFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.qrcode.QrCodeFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.qrcode.QrCodeFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.qrcode.QrCodeFragment.class);
            return new QrCodeFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class QrCodeFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.qrcode.QrCodeFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.qrcode.QrCodeFragment arg0) {
            injectQrCodeFragment(arg0);
        }

        private com.quaderel.app.ui.event.qrcode.QrCodeFragment injectQrCodeFragment(com.quaderel.app.ui.event.qrcode.QrCodeFragment instance) {
            // The one field injected; the map it reads holds QrCodeViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * QuizCompletionDialog's injector factory.
     */
    public final class QuizCompletionDialogSubcomponentFactory extends app.di2.QuizCompletionDialogInjector {
        /**
         * Held only for the check.
         */
        private com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog seedInstance;

        public QuizCompletionDialogSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog arg0) {
            // A null dialog fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog> build() {
            // Requires a seeded dialog.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog.class);
            return new QuizCompletionDialogSubcomponentImpl();
        }
    }

    /**
     * Inner class with nothing to read.
     */
    private final class QuizCompletionDialogSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog> {
        @Override
        public void inject(com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog arg0) {
            injectQuizCompletionDialog(arg0);
        }

        private com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog injectQuizCompletionDialog(com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog instance) {
            // Sets no field.
            return instance;
        }
    }

    /**
     * BravanoFragment's injector factory.
     */
    public final class BravanoFragmentSubcomponentFactory extends app.di2.BravanoFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private com.quaderel.app.ui.event.bravano.BravanoFragment seedInstance;

        public BravanoFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.bravano.BravanoFragment arg0) {
            // Throws on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.bravano.BravanoFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.bravano.BravanoFragment.class);
            return new BravanoFragmentSubcomponentImpl();
        }
    }

    /**
     * Reads the component's providers.
     */
    private final class BravanoFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.bravano.BravanoFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.bravano.BravanoFragment arg0) {
            injectBravanoFragment(arg0);
        }

        private com.quaderel.app.ui.event.bravano.BravanoFragment injectBravanoFragment(com.quaderel.app.ui.event.bravano.BravanoFragment instance) {
            // The shared view model factory; the map it reads holds BravanoPresenter.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * The session description fragment's injector factory.
     */
    public final class SessionDescriptionFragmentSubcomponentFactory extends app.di2.SessionDescriptionFragmentInjector {
        /**
         * Kept only for the check.
         */
        private com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment seedInstance;

        public SessionDescriptionFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment> build() {
            // Throws when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment.class);
            return new SessionDescriptionFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class SessionDescriptionFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment arg0) {
            injectSessionDescriptionFragment(arg0);
        }

        private com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment injectSessionDescriptionFragment(com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment instance) {
            // Only the view model factory; the map it reads holds SessionViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * The feed thread fragment's injector factory.
     */
    public final class BralaVoThreadFragmentSubcomponentFactory extends app.di2.BralaVoThreadFragmentInjector {
        /**
         * Stored for the check in build().
         */
        private com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment seedInstance;

        public BralaVoThreadFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment> build() {
            // IllegalStateException before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment.class);
            return new BralaVoThreadFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class BralaVoThreadFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment arg0) {
            injectBralaVoThreadFragment(arg0);
        }

        private com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment injectBralaVoThreadFragment(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment instance) {
            // The shared view model factory, whose map holds the wrapped thread view model
            // provider.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * The uncompleted quiz fragment's injector factory.
     */
    public final class UncompletedQuizFragmentSubcomponentFactory extends app.di2.UncompletedQuizFragmentInjector {
        /**
         * Held only for the check.
         */
        private com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment seedInstance;

        public UncompletedQuizFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment.class);
            return new UncompletedQuizFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class over the component.
     */
    private final class UncompletedQuizFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment arg0) {
            injectUncompletedQuizFragment(arg0);
        }

        private com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment injectUncompletedQuizFragment(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment instance) {
            // Only the view model factory.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * FCMService's injector factory: the push messages' notification sender.
     */
    public final class FcmServiceSubcomponentFactory extends app.di2.FcmServiceSubcomponentBuilder {
        /**
         * Kept for the check in build().
         */
        private com.quaderel.app.firebase.FCMService seedInstance;

        public FcmServiceSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.firebase.FCMService arg0) {
            // Throws on a null service.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.firebase.FCMService> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.firebase.FCMService.class);
            return new FcmServiceSubcomponentImpl();
        }
    }

    /**
     * The one injector that sets its field inside inject() itself, with no helper method.
     */
    private final class FcmServiceSubcomponentImpl implements AndroidInjector<com.quaderel.app.firebase.FCMService> {
        @Override
        public void inject(com.quaderel.app.firebase.FCMService arg0) {
            // The same notification sender MainActivity and FenneLixFragment get; no view model
            // factory is set.
            arg0.notificationHelper = notificationSenderProvider.get();
        }
    }

    /**
     * The venue categories fragment's injector factory.
     */
    public final class VenuesCategoriesFragmentSubcomponentFactory extends app.di2.VenuesCategoriesFragmentInjector {
        /**
         * Used only by the build() check.
         */
        private com.quaderel.app.ui.event.venues.VenuesCategoriesFragment seedInstance;

        public VenuesCategoriesFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.venues.VenuesCategoriesFragment arg0) {
            // NullPointerException on null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.venues.VenuesCategoriesFragment> build() {
            // Throws before seeding.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.venues.VenuesCategoriesFragment.class);
            return new VenuesCategoriesFragmentSubcomponentImpl();
        }
    }

    /**
     * Stateless inner injector.
     */
    private final class VenuesCategoriesFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.venues.VenuesCategoriesFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.venues.VenuesCategoriesFragment arg0) {
            injectVenuesCategoriesFragment(arg0);
        }

        private com.quaderel.app.ui.event.venues.VenuesCategoriesFragment injectVenuesCategoriesFragment(com.quaderel.app.ui.event.venues.VenuesCategoriesFragment instance) {
            // Only the view model factory; the map it reads holds VenuesCategoriesViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /**
     * The all-events fragment's injector factory.
     */
    public final class SeeAllEventsFragmentSubcomponentFactory extends app.di2.SeeAllEventsFragmentInjector {
        /**
         * Kept for the check in build().
         */
        private com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment seedInstance;

        public SeeAllEventsFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment arg0) {
            // Refuses null.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment> build() {
            // IllegalStateException when unseeded.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment.class);
            // Returns a lambda injector instead of an inner class; it sets the view model factory
            // on the fragment inject() receives.
            return arg0 -> arg0.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
        }
    }

    /**
     * The venues map fragment's injector factory.
     */
    public final class VenuesMapFragmentSubcomponentFactory extends app.di2.VenuesMapFragmentInjector {
        /**
         * Held only for the check.
         */
        private com.quaderel.app.ui.event.venues.map.VenuesMapFragment seedInstance;

        public VenuesMapFragmentSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(com.quaderel.app.ui.event.venues.map.VenuesMapFragment arg0) {
            // A null fragment fails here.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<com.quaderel.app.ui.event.venues.map.VenuesMapFragment> build() {
            // Requires a seeded fragment.
            Preconditions.checkBuilderRequirement(seedInstance, com.quaderel.app.ui.event.venues.map.VenuesMapFragment.class);
            return new VenuesMapFragmentSubcomponentImpl();
        }
    }

    /**
     * Inner class; a new one per build.
     */
    private final class VenuesMapFragmentSubcomponentImpl implements AndroidInjector<com.quaderel.app.ui.event.venues.map.VenuesMapFragment> {
        @Override
        public void inject(com.quaderel.app.ui.event.venues.map.VenuesMapFragment arg0) {
            injectVenuesMapFragment(arg0);
        }

        private com.quaderel.app.ui.event.venues.map.VenuesMapFragment injectVenuesMapFragment(com.quaderel.app.ui.event.venues.map.VenuesMapFragment instance) {
            // Only the view model factory; the map it reads holds VenuesMapViewModel.
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }

    /** Updates the reminders of the current event's agenda sessions (the attendance steps use one each). */
    private app.sessions.UpdateRemindersForAgendaSessionsUseCase newUpdateRemindersForAgendaSessionsUseCase() {
        // A new instance at each call, with its own GetEventsUseCase over the shared schedulers,
        // storage and events repository, the reminder repository and the session repository.
        return new app.sessions.UpdateRemindersForAgendaSessionsUseCase(
                schedulersFacadeProvider.get(),
                new app.event.usecase.GetEventsUseCase(
                        schedulersFacadeProvider.get(),
                        storageRepositoryProvider.get(),
                        eventsRepositoryProvider.get()),
                agendaSessionReminderRepositoryProvider.get(),
                sessionsRepositoryProvider.get());
    }
}
