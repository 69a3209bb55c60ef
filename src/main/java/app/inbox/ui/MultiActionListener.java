package app.inbox.ui;

import fennelix.FenneLixViewModel;

import android.app.Activity;

import app.meeting.rx.DispatchingFunctions;

import app.dashboard.event.EventViewModel;
import app.dashboard.event.MainEvent;

import bv.Observable;
import bv.Single;

import app.network.NetworkErrorLiveData;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.UIMapper;
import com.quaderel.app.ui.global.search.SearchConfig;
import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.domain.user.UserDomainModel;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import cr.SearchResourcesUseCase;

import treasurehunt.TreasureHuntState;
import treasurehunt.TreasureHuntViewModel;

import fs.SearchVenuesUseCase;

import github.nisrulz.qreader.QRDataListener;

import app.data.repository.MeetingStatusRepository;

import h3.EventInfoMapper;

import hd.BaseDao;

import checkin.CheckInUserDB;

import io.reactivex.BackpressureStrategy;

import iw.Function1;

import java.util.Objects;

import jq.SearchInteractiveMapLocationsUseCase;

import jr.SearchSpeakersUseCase;

import jw.Intrinsics;

import feed.entity.ThreadWithUserAndComment;

import userrepo.UserRepository;

import mj.MyProfileViewModel;

import mp.Optional;

import notifications.repository.NotificationRepositoryImpl;

import oq.SearchPartnersFromComponentUseCase;

import app.search.EventListMapper;
import app.search.LocationSessionMapper;
import app.search.PartnerAudioVisualMapper;
import app.search.VenueExhibitorSpeakerMapper;

import partner.repository.PartnerRepositoryImpl;

import app.sessions.GetMyScheduleUseCase;
import app.sessions.GetSessionsFromCurrentEventFromDbUseCase;

import app.mapping2.PhraseFilterFunction;

import app.ui.listeners4.ScheduleTicketMapper;

import sr.SearchTicketReservationsUseCase;

import session.db.SessionRatingModel;

import app.event.usecase.ScheduleEventsUseCase;

import app.callbacks3.TransactionRunnable;
import app.callbacks3.UiThreadRunnable;

import app.editprofile.EditProfileViewModel;

import xm.ContactsResponse;

import app.bravano.usecase.SearchBravanoByPhraseUseCase;

import app.mapping3.ResultMapperFunction;
import app.mapping3.SearchResultFunction;

import app.login.LoginViewModel;

import app.galritec.SearchJalveTecInCategoryUseCase;
import app.galritec.SearchJalveTecInComponentUseCase;

import z4.FragmentInjector;

import app.version.Unit;

/**
 * Serves several callback interfaces at once. Only accept() branches on mode. apply(), a() and
 * onDetected() always cast owner to one fixed type, so an instance is only valid for the callbacks
 * that match its owner.
 */
public final class MultiActionListener implements gv.Consumer, n.Function, QRDataListener,
        com.wdullaer.materialdatetimepicker.time.c_2.c_3 {

    public final int mode;
    public final Object owner;

    public MultiActionListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Accepts the minute only if the dialog doesn't reject the resulting time.
    @Override
    public boolean a(int i) {
        RadialPickerLayout pickerLayout = (RadialPickerLayout) this.owner;
        Timepoint timepoint = new Timepoint(pickerLayout.u.c, i, pickerLayout.u.q);
        TimePickerDialog timePickerDialog = (TimePickerDialog) pickerLayout.r;
        // The check result is negated, so a true return from K0 rejects the minute.
        return !timePickerDialog.K0(timepoint, 1);
    }

    @Override
    public void accept(Object o) {
        // Modes with no case of their own, such as 3 and 9, reach the default branch and cast
        // owner to PartnerRepositoryImpl.
        switch (this.mode) {
            case 0:
                InboxFriendsViewModel friendsViewModel = (InboxFriendsViewModel) this.owner;
                Throwable th = (Throwable) o;

                Intrinsics.e(friendsViewModel, "this$0");

                // RefreshFailed is posted before the error is reported, so the refresh event goes
                // out even if error handling throws.
                friendsViewModel.refreshEvents.j(FriendsInboxEvent.RefreshFailed.INSTANCE);
                NetworkErrorLiveData networkErrorLiveData = friendsViewModel.friendsStatus;
                Intrinsics.d(th, "it");
                networkErrorLiveData.handleError(th, NetworkObserverMode.ALL);
                return;
            case 1:
                FenneLixViewModel threadViewModel = (FenneLixViewModel) this.owner;
                Throwable th2 = (Throwable) o;
                // Thread errors use WITHOUT_OFFLINE, while the friends list in mode 0 uses ALL.
                threadViewModel.threadMessagesSource.handleError(th2, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 2:
                MyProfileViewModel profileViewModel = (MyProfileViewModel) this.owner;
                Throwable th3 = (Throwable) o;
                Objects.requireNonNull(profileViewModel);
                return;
            case 4:
                app.attendees.search.ErrorHandlingSource componentSource = (app.attendees.search.ErrorHandlingSource) this.owner;
                Throwable th4 = (Throwable) o;
                Intrinsics.e(componentSource, "this$0");
                // Modes 4 and 5 share this shape with different owner types: the throwable is
                // handed unchanged to the owner's onError callback.
                Function1<Throwable, Unit> onError = componentSource.onError;
                Intrinsics.d(th4, "throwable");
                onError.invoke(th4);
                return;
            case 5:
                sj.ErrorHandlingSource listSource = (sj.ErrorHandlingSource) this.owner;
                Throwable th5 = (Throwable) o;
                Intrinsics.e(listSource, "this$0");
                Function1<Throwable, Unit> onError2 = listSource.onError;
                Intrinsics.d(th5, "throwable");
                onError2.invoke(th5);
                return;
            case 6:
                EditProfileViewModel editProfileViewModel = (EditProfileViewModel) this.owner;
                Throwable th6 = (Throwable) o;
                Intrinsics.e(editProfileViewModel, "this$0");
                NetworkErrorLiveData networkErrorLiveData2 = editProfileViewModel.updateProcessor;
                Intrinsics.d(th6, "throwable");
                // Edit-profile errors are reported with WITHOUT_OFFLINE, like the thread errors in
                // mode 1.
                networkErrorLiveData2.handleError(th6, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 7:
                LoginViewModel loginViewModel = (LoginViewModel) this.owner;
                Boolean bool = (Boolean) o;
                Intrinsics.e(loginViewModel, "this$0");
                // The credentials check result is forwarded unchanged.
                loginViewModel.credentialsValid.j(bool);
                return;
            case 8:
                EventViewModel eventViewModel = (EventViewModel) this.owner;
                Optional optional = (Optional) o;
                Intrinsics.e(eventViewModel, "this$0");
                // An empty Optional sends no event.
                UserDomainModel userDomainModel = (UserDomainModel) optional.value;
                if (userDomainModel != null) {
                    eventViewModel.refreshEvents.j(new MainEvent.MyProfileLoaded(userDomainModel));
                    return;
                }
                return;
            case 10:
                TreasureHuntViewModel treasureHuntViewModel = (TreasureHuntViewModel) this.owner;
                TreasureHuntState.CheckOutTimeout checkOutTimeout = (TreasureHuntState.CheckOutTimeout) o;
                Intrinsics.e(treasureHuntViewModel, "this$0");
                // The timeout state is forwarded as the QR result for the view model to handle.
                treasureHuntViewModel.qrResult.j(checkOutTimeout);
                return;
            case 11:
                MeetingStatusRepository meetingStatusRepository = (MeetingStatusRepository) this.owner;
                SessionRatingModel sessionRatingModel = (SessionRatingModel) o;
                Intrinsics.e(meetingStatusRepository, "this$0");
                BaseDao baseDao = meetingStatusRepository.attendeeDao;
                Intrinsics.d(sessionRatingModel, "it");
                // Each emitted rating is written at once through attendeeDao, one insert per item.
                baseDao.insert(sessionRatingModel);
                return;
            case 12:
                UserRepository userRepository = (UserRepository) this.owner;
                CheckInUserDB checkInUserDB = (CheckInUserDB) o;
                Intrinsics.e(userRepository, "this$0");
                BaseDao baseDao2 = userRepository.cache;
                Intrinsics.d(checkInUserDB, "it");
                // Each emitted check-in user is written into the cache DAO.
                baseDao2.insert(checkInUserDB);
                return;
            case 13:
                NotificationRepositoryImpl notificationRepository = (NotificationRepositoryImpl) this.owner;
                ThreadWithUserAndComment threadWithUserAndComment = (ThreadWithUserAndComment) o;
                Intrinsics.e(notificationRepository, "this$0");
                Intrinsics.d(threadWithUserAndComment, "it");
                // The thread is saved through a TransactionRunnable in mode 3 rather than inserted
                // directly.
                notificationRepository.database.m(new TransactionRunnable(threadWithUserAndComment, notificationRepository, 3));
                return;
            default:
                PartnerRepositoryImpl partnerRepository = (PartnerRepositoryImpl) this.owner;
                ContactsResponse contactsResponse = (ContactsResponse) o;
                Intrinsics.e(partnerRepository, "this$0");
                // Only the contacts list of the response is stored; the rest of the response is
                // not used.
                partnerRepository.saveContacts(contactsResponse.contacts);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Turns a search phrase into a Flowable of UI results chosen by the current search config.
        // Each branch maps its domain result through UIMapper.
        SearchViewModel searchViewModel = (SearchViewModel) this.owner;
        String it = (String) obj;
        Intrinsics.e(searchViewModel, "this$0");
        Intrinsics.d(it, "it");
        SearchConfig searchConfig =
                searchViewModel.searchConfig;
        // searchConfig must be set before the first phrase arrives; otherwise this throws.
        if (searchConfig == null) {
            Intrinsics.m("_searchConfig");
            throw null;
        }
        // My events is the only Observable source here. BUFFER backpressure keeps every emission
        // when downstream is slower. All other branches wrap a Single.
        if (searchConfig instanceof SearchConfig.MyEventsSearchConfig) {
            ScheduleEventsUseCase scheduleEventsUseCase = searchViewModel.observeMyEventsUseCase;
            // The phrase is not sent to the repository; it goes to the mapping step after all of
            // my events are loaded. The two schedule branches follow the same pattern.
            Observable events = scheduleEventsUseCase.executeObservable(scheduleEventsUseCase.eventsRepository.getMyEvents())
                    .r(new ResultMapperFunction(searchViewModel, it, 2));
            return FragmentInjector.observableToFlowable(events.r(new EventListMapper(UIMapper.INSTANCE, 0)), BackpressureStrategy.BUFFER);
        } else if (searchConfig instanceof SearchConfig.ExhibitorSearchConfig) {
            int i = ((SearchConfig.ExhibitorSearchConfig) searchConfig).componentId;
            SearchBravanoByPhraseUseCase searchBravanoByPhraseUseCase = searchViewModel.searchBravanoByPhraseUseCase;
            // The exhibitor body takes the component id first. Most other bodies take the phrase
            // first, so check the argument order for each body.
            exhibitor.SearchBravanoDomainBody searchBravanoDomainBody = new exhibitor.SearchBravanoDomainBody(i, it);
            Objects.requireNonNull(searchBravanoByPhraseUseCase);
            Single bravano = searchBravanoByPhraseUseCase.executeSingle(searchBravanoByPhraseUseCase.repository.searchBravano(searchBravanoDomainBody));
            return FragmentInjector.singleToFlowable(bravano.i(new VenueExhibitorSpeakerMapper(UIMapper.INSTANCE, 1)));
        } else if (searchConfig instanceof SearchConfig.GeneralScheduleSearchConfig) {
            GetSessionsFromCurrentEventFromDbUseCase getSessionsFromCurrentEventFromDbUseCase = searchViewModel.getSessionsFromCurrentEventFromDbUseCase;
            Single sessions = null;
            // A missing current event throws IllegalStateException from apply itself, before any
            // stream exists.
            Number eventId = getSessionsFromCurrentEventFromDbUseCase.eventRepository.getCurrentEventId();
            if (eventId != null) {
                sessions = getSessionsFromCurrentEventFromDbUseCase.executeSingle(
                        getSessionsFromCurrentEventFromDbUseCase.sessionRepository.getSessions(eventId.intValue()));
            }
            if (sessions == null) {
                throw new IllegalStateException("Current event is not available!");
            }
            return FragmentInjector.singleToFlowable(sessions.i(new PhraseFilterFunction(searchViewModel, it, 2))
                    .i(new LocationSessionMapper(UIMapper.INSTANCE, 1)));
        } else if (searchConfig instanceof SearchConfig.MyScheduleSearchConfig) {
            GetMyScheduleUseCase getMyScheduleUseCase = searchViewModel.getMyScheduleUseCase;
            Single schedule = null;
            // Same rule as the general schedule: this needs a current event id, or apply throws.
            Number eventId = getMyScheduleUseCase.eventRepository.getCurrentEventId();
            if (eventId != null) {
                schedule = getMyScheduleUseCase.executeSingle(
                        getMyScheduleUseCase.scheduleRepository.getMySchedule(eventId.intValue()));
            }
            if (schedule == null) {
                throw new IllegalStateException("Current event is not available!");
            }
            return FragmentInjector.singleToFlowable(schedule.i(new EventInfoMapper(searchViewModel, it, 3))
                    .i(new ScheduleTicketMapper(UIMapper.INSTANCE, 2)));
        } else if (searchConfig instanceof SearchConfig.JalveTecSearchConfig) {
            SearchJalveTecInComponentUseCase searchJalveTecInComponentUseCase = searchViewModel.searchJalveTecInComponentUseCase;
            int i2 = ((SearchConfig.JalveTecSearchConfig) searchConfig).componentId;
            app.galritec.SearchJalveTecInComponentDomainBody searchJalveTecInComponentDomainBody = new app.galritec.SearchJalveTecInComponentDomainBody(it, i2);
            Objects.requireNonNull(searchJalveTecInComponentUseCase);
            Single jalveTec = searchJalveTecInComponentUseCase.executeSingle(
                    searchJalveTecInComponentUseCase.repository.searchJalveTecInComponent(searchJalveTecInComponentDomainBody));
            return FragmentInjector.singleToFlowable(jalveTec.i(new PartnerAudioVisualMapper(UIMapper.INSTANCE, 1)));
        } else if (searchConfig instanceof SearchConfig.JalveTecCategorySearchConfig) {
            SearchJalveTecInCategoryUseCase searchJalveTecInCategoryUseCase = searchViewModel.searchJalveTecInCategoryUseCase;
            int i3 = ((SearchConfig.JalveTecCategorySearchConfig) searchConfig).categoryId;
            app.galritec.SearchJalveTecInCategoryDomainBody searchJalveTecInCategoryDomainBody = new app.galritec.SearchJalveTecInCategoryDomainBody(it, i3);
            Objects.requireNonNull(searchJalveTecInCategoryUseCase);
            Single categoryJalveTec = searchJalveTecInCategoryUseCase.executeSingle(
                    searchJalveTecInCategoryUseCase.repository.searchJalveTecInCategory(searchJalveTecInCategoryDomainBody));
            return FragmentInjector.singleToFlowable(categoryJalveTec.i(new EventListMapper(UIMapper.INSTANCE, 1)));
        } else if (searchConfig instanceof SearchConfig.SpeakersSearchConfig) {
            SearchSpeakersUseCase searchSpeakersUseCase = searchViewModel.searchSpeakersUseCase;
            int i4 = ((SearchConfig.SpeakersSearchConfig) searchConfig).componentId;
            jr.SearchSpeakersDomainBody searchSpeakersDomainBody = new jr.SearchSpeakersDomainBody(it, i4);
            Objects.requireNonNull(searchSpeakersUseCase);
            Single speakers = searchSpeakersUseCase.executeSingle(searchSpeakersUseCase.repository.searchSpeakers(searchSpeakersDomainBody));
            return FragmentInjector.singleToFlowable(speakers.i(new VenueExhibitorSpeakerMapper(UIMapper.INSTANCE, 2)));
        } else if (searchConfig instanceof SearchConfig.VenuesSearchConfig) {
            SearchVenuesUseCase searchVenuesUseCase = searchViewModel.searchVenuesUseCase;
            int i5 = ((SearchConfig.VenuesSearchConfig) searchConfig).componentId;
            ds.SearchVenuesDomainBody searchVenuesDomainBody = new ds.SearchVenuesDomainBody(it, i5);
            Objects.requireNonNull(searchVenuesUseCase);
            Single venues = searchVenuesUseCase.executeSingle(searchVenuesUseCase.repository.searchVenues(searchVenuesDomainBody));
            return FragmentInjector.singleToFlowable(venues.i(new VenueExhibitorSpeakerMapper(UIMapper.INSTANCE, 0)));
        } else if (searchConfig instanceof SearchConfig.ResourcesSearchConfig) {
            SearchResourcesUseCase searchResourcesUseCase = searchViewModel.searchResourcesUseCase;
            SearchConfig.ResourcesSearchConfig resourcesSearchConfig = (SearchConfig.ResourcesSearchConfig) searchConfig;
            int i6 = resourcesSearchConfig.componentId;
            int i7 = resourcesSearchConfig.parentId;
            int i8 = resourcesSearchConfig.typeId;
            // The resources body takes the phrase, then the component, parent and type ids, in
            // that order.
            cr.SearchResourcesDomainBody searchResourcesDomainBody = new cr.SearchResourcesDomainBody(it, i6, i7, i8);
            Objects.requireNonNull(searchResourcesUseCase);
            Single resources = searchResourcesUseCase.executeSingle(searchResourcesUseCase.repository.searchResources(searchResourcesDomainBody));
            return FragmentInjector.singleToFlowable(resources.i(new DispatchingFunctions(UIMapper.INSTANCE, 2)));
        } else if (searchConfig instanceof SearchConfig.InteractiveMapSearchConfig) {
            SearchInteractiveMapLocationsUseCase searchInteractiveMapLocationsUseCase = searchViewModel.searchInteractiveMapLocationsUseCase;
            int i9 = ((SearchConfig.InteractiveMapSearchConfig) searchConfig).componentId;
            // The interactive map body, like the exhibitor body, takes the id before the phrase.
            app.interactivemap.SearchForInteractiveMapLocationsDomainBody searchForInteractiveMapLocationsDomainBody = new app.interactivemap.SearchForInteractiveMapLocationsDomainBody(i9, it);
            Objects.requireNonNull(searchInteractiveMapLocationsUseCase);
            Single locations = searchInteractiveMapLocationsUseCase.executeSingle(
                    searchInteractiveMapLocationsUseCase.repository.searchLocations(searchForInteractiveMapLocationsDomainBody));
            return FragmentInjector.singleToFlowable(locations.i(new LocationSessionMapper(UIMapper.INSTANCE, 0)));
        } else if (searchConfig instanceof SearchConfig.TicketReservationSearchConfig) {
            SearchTicketReservationsUseCase searchTicketReservationsUseCase = searchViewModel.searchTicketReservationsUseCase;
            qr.SearchTicketReservationsDomainBody searchTicketReservationsDomainBody = new qr.SearchTicketReservationsDomainBody(it);
            Objects.requireNonNull(searchTicketReservationsUseCase);
            // Reservations pass through SearchResultFunction before the UI mapping; no other
            // Single branch has this extra step.
            Single reservations = searchTicketReservationsUseCase.executeSingle(
                    searchTicketReservationsUseCase.repository.searchTicketReservations(searchTicketReservationsDomainBody))
                    .i(new SearchResultFunction(searchViewModel, 6));
            return FragmentInjector.singleToFlowable(reservations.i(new ScheduleTicketMapper(UIMapper.INSTANCE, 1)));
        } else if (searchConfig instanceof SearchConfig.PartnersSearchConfig) {
            SearchPartnersFromComponentUseCase searchPartnersFromComponentUseCase = searchViewModel.searchPartnersFromComponentUseCase;
            // The partners body also takes the component id first.
            mq.SearchPartnersDomainBody searchPartnersDomainBody = new mq.SearchPartnersDomainBody(((SearchConfig.PartnersSearchConfig) searchConfig).componentId, it);
            Objects.requireNonNull(searchPartnersFromComponentUseCase);
            Single partners = searchPartnersFromComponentUseCase.executeSingle(
                    searchPartnersFromComponentUseCase.repository.searchPartners(searchPartnersDomainBody));
            return FragmentInjector.singleToFlowable(partners.i(new PartnerAudioVisualMapper(UIMapper.INSTANCE, 0)));
        } else {
            // Any config type not handled above returns null instead of a stream. A new
            // SearchConfig subtype needs its own branch here.
            return null;
        }
    }

    @Override
    public void onDetected(String it) {
        // The detection callback only posts work to the UI thread. runOnUiThread runs it at once
        // if the callback is already on that thread.
        Activity activity = (QrReaderActivity) this.owner;
        int defaultValue = QrReaderActivity.DEFAULT_VALUE;
        Intrinsics.e(activity, "this$0");
        Intrinsics.d(it, "qrCode");
        int i = 2;
        activity.runOnUiThread(new UiThreadRunnable(activity, it, i));
    }
}
