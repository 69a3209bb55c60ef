/*
 * Routes callbacks from RxJava streams, a search-phrase mapping and a QR reader onto a single
 * owner object given at construction. accept() takes one emitted value and, depending on mode,
 * does one of three things: it reports a throwable to the owner's error LiveData or error
 * callback, pushes a value into a LiveData, or writes an entity through a DAO or repository.
 * apply() turns a search phrase into a Flowable of UI items, picking the use case and mappers from
 * the SearchViewModel's current search config. onDetected() passes a scanned code on to the
 * activity's UI thread.
 */
package app.inbox.ui;

import fennelix.FenneLixViewModel;

import android.app.Activity;

import app.meeting.rx.DispatchingFunctions;

import app.dashboard.event.EventViewModel;
import app.dashboard.event.MainEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.network.NetworkErrorLiveData;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.UIMapper;
import com.quaderel.app.ui.global.search.SearchConfig;
import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.domain.user.UserDomainModel;

import resources.SearchResourcesUseCase;

import treasurehunt.TreasureHuntState;
import treasurehunt.TreasureHuntViewModel;

import venues.SearchVenuesUseCase;

import github.nisrulz.qreader.QRDataListener;

import app.data.repository.MeetingStatusRepository;

import h3.EventInfoMapper;

import dao.BaseDao;

import checkin.CheckInUserDB;

import io.reactivex.BackpressureStrategy;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import maps.SearchInteractiveMapLocationsUseCase;

import speakers.SearchSpeakersUseCase;

import kotlin.jvm.internal.Intrinsics;

import feedentity.BralaVoThreadWithUserAndCommentDB;

import userrepo.UserRepository;

import myprofile.MyProfileViewModel;

import common.Optional;

import notifications2.NotificationRepositoryImpl;

import partners.SearchPartnersFromComponentUseCase;

import app.search.EventListMapper;
import app.search.LocationSessionMapper;
import app.search.PartnerAudioVisualMapper;
import app.search.VenueExhibitorSpeakerMapper;

import partner.repository.PartnerRepositoryImpl;

import app.sessions.SessionsStorageUseCase;
import app.sessions.SessionsStorageSyncUseCase;

import app.mapping2.PhraseFilterFunction;


import tickets.SearchTicketReservationsUseCase;

import session.db.SessionRatingModel;

import app.event.usecase.ScheduleEventsUseCase;

import app.callbacks3.TransactionRunnable;
import app.callbacks3.UiThreadRunnable;

import app.editprofile.EditProfileViewModel;

import xm.ContactsResponse;

import app.bravano.usecase.ExhibitorCounter;

import app.mapping3.ResultMapperFunction;
import app.mapping3.ReactiveCaseFunction;

import app.login.LoginViewModel;

import app.galritec.SearchJalveTecInCategoryUseCase;
import app.galritec.SearchJalveTecInComponentUseCase;


import kotlin.Unit;

/**
 * Serves several callback interfaces at once. Only accept() branches on mode. apply() and
 * onDetected() always cast owner to one fixed type, so an instance is only valid for the callbacks
 * that match its owner.
 */
public final class MultiActionListener implements io.reactivex.functions.Consumer, androidx.arch.core.util.Function, QRDataListener {

    /**
     * Used by accept() alone, where it selects both the owner's expected type and the type of the
     * emitted value.
     */
    public final int mode;
    /**
     * Cast to a different concrete type in each branch, so its runtime type must match both the
     * mode and the callback in use. A mismatch throws ClassCastException at the first cast.
     */
    public final Object owner;

    public MultiActionListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        // Modes 3 and 9 have no case, so they, like any other unlisted value, run the default
        // branch and treat owner as a PartnerRepositoryImpl.
        switch (this.mode) {
            case 0:
                InboxFriendsViewModel friendsViewModel = (InboxFriendsViewModel) this.owner;
                Throwable th = (Throwable) o;

                // checkNotNullParameter and checkNotNullExpressionValue throw as soon as their
                // argument is null, so a null owner or null value fails before any state changes.
                Intrinsics.checkNotNullParameter(friendsViewModel, "this$0");

                // The RefreshFailed event is set before handleError runs, so it reaches observers
                // even if error handling itself throws.
                friendsViewModel.refreshEvents.setValue(FriendsInboxEvent.RefreshFailed.INSTANCE);
                NetworkErrorLiveData networkErrorLiveData = friendsViewModel.friendsStatus;
                Intrinsics.checkNotNullExpressionValue(th, "it");
                // Passes ALL, whereas modes 1 and 6 pass WITHOUT_OFFLINE to the same handleError.
                networkErrorLiveData.handleError(th, NetworkObserverMode.ALL);
                return;
            case 1:
                FenneLixViewModel threadViewModel = (FenneLixViewModel) this.owner;
                Throwable th2 = (Throwable) o;
                // This branch has no null checks. A null owner fails with NullPointerException on
                // the field read, and the throwable goes to handleError exactly as received.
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
                Intrinsics.checkNotNullParameter(componentSource, "this$0");
                // Modes 4 and 5 do the same work for two distinct ErrorHandlingSource classes in
                // different packages. Each forwards the throwable to the Kotlin function held in
                // that source's onError field.
                Function1<Throwable, Unit> onError = componentSource.onError;
                Intrinsics.checkNotNullExpressionValue(th4, "throwable");
                onError.invoke(th4);
                return;
            case 5:
                sj.ErrorHandlingSource listSource = (sj.ErrorHandlingSource) this.owner;
                Throwable th5 = (Throwable) o;
                Intrinsics.checkNotNullParameter(listSource, "this$0");
                Function1<Throwable, Unit> onError2 = listSource.onError;
                Intrinsics.checkNotNullExpressionValue(th5, "throwable");
                onError2.invoke(th5);
                return;
            case 6:
                EditProfileViewModel editProfileViewModel = (EditProfileViewModel) this.owner;
                Throwable th6 = (Throwable) o;
                Intrinsics.checkNotNullParameter(editProfileViewModel, "this$0");
                NetworkErrorLiveData networkErrorLiveData2 = editProfileViewModel.updateProcessor;
                Intrinsics.checkNotNullExpressionValue(th6, "throwable");
                networkErrorLiveData2.handleError(th6, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 7:
                LoginViewModel loginViewModel = (LoginViewModel) this.owner;
                Boolean bool = (Boolean) o;
                Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
                // The Boolean is published as is, so credentialsValid mirrors each emission of the
                // stream.
                loginViewModel.credentialsValid.setValue(bool);
                return;
            case 8:
                EventViewModel eventViewModel = (EventViewModel) this.owner;
                Optional optional = (Optional) o;
                Intrinsics.checkNotNullParameter(eventViewModel, "this$0");
                // The Optional's value is cast to UserDomainModel. An empty Optional, whose value
                // is null, emits nothing, while a present user emits one MyProfileLoaded on
                // refreshEvents.
                UserDomainModel userDomainModel = (UserDomainModel) optional.value;
                if (userDomainModel != null) {
                    eventViewModel.getRefreshEvents().setValue(new MainEvent.MyProfileLoaded(userDomainModel));
                    return;
                }
                return;
            case 10:
                TreasureHuntViewModel treasureHuntViewModel = (TreasureHuntViewModel) this.owner;
                TreasureHuntState.CheckOutTimeout checkOutTimeout = (TreasureHuntState.CheckOutTimeout) o;
                Intrinsics.checkNotNullParameter(treasureHuntViewModel, "this$0");
                // The CheckOutTimeout state is published through getQrResult(), so whatever
                // observes that LiveData must also handle this state.
                treasureHuntViewModel.getQrResult().setValue(checkOutTimeout);
                return;
            case 11:
                MeetingStatusRepository meetingStatusRepository = (MeetingStatusRepository) this.owner;
                SessionRatingModel sessionRatingModel = (SessionRatingModel) o;
                Intrinsics.checkNotNullParameter(meetingStatusRepository, "this$0");
                // Each emitted rating is inserted on its own through the DAO from
                // getAttendeeDao(). This happens inside accept, on whichever thread delivers the
                // emission.
                BaseDao baseDao = meetingStatusRepository.getAttendeeDao();
                Intrinsics.checkNotNullExpressionValue(sessionRatingModel, "it");
                baseDao.insert(sessionRatingModel);
                return;
            case 12:
                UserRepository userRepository = (UserRepository) this.owner;
                CheckInUserDB checkInUserDB = (CheckInUserDB) o;
                Intrinsics.checkNotNullParameter(userRepository, "this$0");
                // Same pattern as mode 11: each check-in user is written to the repository's cache
                // DAO as it is emitted.
                BaseDao baseDao2 = userRepository.cache;
                Intrinsics.checkNotNullExpressionValue(checkInUserDB, "it");
                baseDao2.insert(checkInUserDB);
                return;
            case 13:
                NotificationRepositoryImpl notificationRepository = (NotificationRepositoryImpl) this.owner;
                BralaVoThreadWithUserAndCommentDB threadWithUserAndComment = (BralaVoThreadWithUserAndCommentDB) o;
                Intrinsics.checkNotNullParameter(notificationRepository, "this$0");
                Intrinsics.checkNotNullExpressionValue(threadWithUserAndComment, "it");
                // The item and the repository are wrapped in a TransactionRunnable built with mode
                // 3. That runnable is handed to the database's runInTransaction rather than
                // written here.
                notificationRepository.database.runInTransaction(new TransactionRunnable(threadWithUserAndComment, notificationRepository, 3));
                return;
            default:
                PartnerRepositoryImpl partnerRepository = (PartnerRepositoryImpl) this.owner;
                ContactsResponse contactsResponse = (ContactsResponse) o;
                Intrinsics.checkNotNullParameter(partnerRepository, "this$0");
                // Only the contacts field of the response is saved. A ContactsResponse is
                // required, so any mode that reaches this branch emitting something else fails at
                // the cast.
                partnerRepository.saveContacts(contactsResponse.contacts);
                return;
        }
    }

    /**
     * Reads owner as a SearchViewModel whatever mode holds, and takes the emitted value as the
     * search phrase. Each matched config returns a Flowable built from one use case's repository
     * call. That call is wrapped by applySchedulers and then converted to UI items by one or two
     * mappers.
     */
    @Override
    public Object apply(Object obj) {
        SearchViewModel searchViewModel = (SearchViewModel) this.owner;
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        SearchConfig searchConfig =
                searchViewModel._searchConfig;
        if (searchConfig == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null below is
            // never reached; it only tells Java that this branch never continues.
            Intrinsics.throwUninitializedPropertyAccessException("_searchConfig");
            throw null;
        }
        // MyEvents is the only branch built on an Observable. Observable.toFlowable needs a
        // backpressure strategy, and BUFFER keeps every item, while the Single branches convert
        // with plain toFlowable.
        if (searchConfig instanceof SearchConfig.MyEventsSearchConfig) {
            ScheduleEventsUseCase scheduleEventsUseCase = searchViewModel.observeMyEventsUseCase;
            // getMyEvents takes no phrase, so the phrase reaches this branch only through
            // ResultMapperFunction, applied to the fetched events.
            Observable events = scheduleEventsUseCase.applySchedulers(scheduleEventsUseCase.eventsRepository.getMyEvents())
                    .map(new ResultMapperFunction(searchViewModel, it, 2));
            return events.map(new EventListMapper(UIMapper.INSTANCE, 0)).toFlowable(BackpressureStrategy.BUFFER);
        } else if (searchConfig instanceof SearchConfig.ExhibitorSearchConfig) {
            int i = ((SearchConfig.ExhibitorSearchConfig) searchConfig).componentId;
            ExhibitorCounter searchBravanoByPhraseUseCase = searchViewModel.searchBravanoByPhraseUseCase;
            // SearchBravanoDomainBody, like the interactive map and partners bodies, takes the id
            // before the phrase. The speakers, venues, resources and JalveTec bodies take the
            // phrase first.
            exhibitor.SearchBravanoDomainBody searchBravanoDomainBody = new exhibitor.SearchBravanoDomainBody(i, it);
            Objects.requireNonNull(searchBravanoByPhraseUseCase);
            Single bravano = searchBravanoByPhraseUseCase.applySchedulers(searchBravanoByPhraseUseCase.repository.searchBravano(searchBravanoDomainBody));
            // VenueExhibitorSpeakerMapper runs with mode 1 here, 0 for venues and 2 for speakers,
            // so each mode number has to stay with its result type.
            return bravano.map(new VenueExhibitorSpeakerMapper(UIMapper.INSTANCE, 1)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.GeneralScheduleSearchConfig) {
            SessionsStorageSyncUseCase getSessionsFromCurrentEventFromDbUseCase = searchViewModel.getSessionsFromCurrentEventFromDbUseCase;
            Single sessions = null;
            // With no current event id, sessions stays null. The IllegalStateException is then
            // thrown from apply itself, not emitted through a Flowable.
            Number eventId = getSessionsFromCurrentEventFromDbUseCase.eventRepository.getCurrentEventId();
            if (eventId != null) {
                sessions = getSessionsFromCurrentEventFromDbUseCase.applySchedulers(
                        getSessionsFromCurrentEventFromDbUseCase.sessionRepository.getSessions(eventId.intValue()));
            }
            if (sessions == null) {
                throw new IllegalStateException("Current event is not available!");
            }
            // getSessions fetches every session of the event without the phrase. The phrase is
            // applied afterwards inside PhraseFilterFunction, unlike the branches that send it in
            // a request body.
            return sessions.map(new PhraseFilterFunction(searchViewModel, it, 2))
                    .map(new LocationSessionMapper(UIMapper.INSTANCE, 1)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.MyScheduleSearchConfig) {
            SessionsStorageUseCase getMyScheduleUseCase = searchViewModel.getMyScheduleUseCase;
            Single schedule = null;
            Number eventId = getMyScheduleUseCase.eventRepository.getCurrentEventId();
            if (eventId != null) {
                schedule = getMyScheduleUseCase.applySchedulers(
                        getMyScheduleUseCase.scheduleRepository.getMySchedule(eventId.intValue()));
            }
            if (schedule == null) {
                throw new IllegalStateException("Current event is not available!");
            }
            // The same null rule applies as in the general schedule branch. Here the phrase goes
            // to EventInfoMapper with mode 3, and the second mapper is
            // app.ui.listeners4.EventListMapper, not the imported app.search one.
            return schedule.map(new EventInfoMapper(searchViewModel, it, 3))
                    .map(new app.ui.listeners4.EventListMapper(UIMapper.INSTANCE, 2)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.JalveTecSearchConfig) {
            SearchJalveTecInComponentUseCase searchJalveTecInComponentUseCase = searchViewModel.searchJalveTecInComponentUseCase;
            int i2 = ((SearchConfig.JalveTecSearchConfig) searchConfig).componentId;
            app.galritec.SearchJalveTecInComponentDomainBody searchJalveTecInComponentDomainBody = new app.galritec.SearchJalveTecInComponentDomainBody(it, i2);
            Objects.requireNonNull(searchJalveTecInComponentUseCase);
            Single jalveTec = searchJalveTecInComponentUseCase.applySchedulers(
                    searchJalveTecInComponentUseCase.repository.searchJalveTecInComponent(searchJalveTecInComponentDomainBody));
            return jalveTec.map(new PartnerAudioVisualMapper(UIMapper.INSTANCE, 1)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.JalveTecCategorySearchConfig) {
            SearchJalveTecInCategoryUseCase searchJalveTecInCategoryUseCase = searchViewModel.searchJalveTecInCategoryUseCase;
            int i3 = ((SearchConfig.JalveTecCategorySearchConfig) searchConfig).categoryId;
            app.galritec.SearchJalveTecInCategoryDomainBody searchJalveTecInCategoryDomainBody = new app.galritec.SearchJalveTecInCategoryDomainBody(it, i3);
            Objects.requireNonNull(searchJalveTecInCategoryUseCase);
            Single categoryJalveTec = searchJalveTecInCategoryUseCase.applySchedulers(
                    searchJalveTecInCategoryUseCase.repository.searchJalveTecInCategory(searchJalveTecInCategoryDomainBody));
            // This is the imported app.search.EventListMapper with mode 1, while the MyEvents
            // branch uses it with mode 0.
            return categoryJalveTec.map(new EventListMapper(UIMapper.INSTANCE, 1)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.SpeakersSearchConfig) {
            SearchSpeakersUseCase searchSpeakersUseCase = searchViewModel.searchSpeakersUseCase;
            int i4 = ((SearchConfig.SpeakersSearchConfig) searchConfig).componentId;
            speakers.SearchSpeakersDomainBody searchSpeakersDomainBody = new speakers.SearchSpeakersDomainBody(it, i4);
            Objects.requireNonNull(searchSpeakersUseCase);
            Single speakers = searchSpeakersUseCase.applySchedulers(searchSpeakersUseCase.repository.searchSpeakers(searchSpeakersDomainBody));
            return speakers.map(new VenueExhibitorSpeakerMapper(UIMapper.INSTANCE, 2)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.VenuesSearchConfig) {
            SearchVenuesUseCase searchVenuesUseCase = searchViewModel.searchVenuesUseCase;
            int i5 = ((SearchConfig.VenuesSearchConfig) searchConfig).componentId;
            venues.SearchVenuesDomainBody searchVenuesDomainBody = new venues.SearchVenuesDomainBody(it, i5);
            Objects.requireNonNull(searchVenuesUseCase);
            Single venues = searchVenuesUseCase.applySchedulers(searchVenuesUseCase.repository.searchVenues(searchVenuesDomainBody));
            return venues.map(new VenueExhibitorSpeakerMapper(UIMapper.INSTANCE, 0)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.ResourcesSearchConfig) {
            SearchResourcesUseCase searchResourcesUseCase = searchViewModel.searchResourcesUseCase;
            SearchConfig.ResourcesSearchConfig resourcesSearchConfig = (SearchConfig.ResourcesSearchConfig) searchConfig;
            int i6 = resourcesSearchConfig.componentId;
            int i7 = resourcesSearchConfig.parentId;
            int i8 = resourcesSearchConfig.typeId;
            // The argument order is phrase, componentId, parentId, typeId, all taken from the one
            // config.
            cr.SearchResourcesDomainBody searchResourcesDomainBody = new cr.SearchResourcesDomainBody(it, i6, i7, i8);
            Objects.requireNonNull(searchResourcesUseCase);
            Single resources = searchResourcesUseCase.applySchedulers(searchResourcesUseCase.repository.searchResources(searchResourcesDomainBody));
            return resources.map(new DispatchingFunctions(UIMapper.INSTANCE, 2)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.InteractiveMapSearchConfig) {
            SearchInteractiveMapLocationsUseCase searchInteractiveMapLocationsUseCase = searchViewModel.searchInteractiveMapLocationsUseCase;
            int i9 = ((SearchConfig.InteractiveMapSearchConfig) searchConfig).componentId;
            app.interactivemap.SearchForInteractiveMapLocationsDomainBody searchForInteractiveMapLocationsDomainBody = new app.interactivemap.SearchForInteractiveMapLocationsDomainBody(i9, it);
            Objects.requireNonNull(searchInteractiveMapLocationsUseCase);
            Single locations = searchInteractiveMapLocationsUseCase.applySchedulers(
                    searchInteractiveMapLocationsUseCase.repository.searchLocations(searchForInteractiveMapLocationsDomainBody));
            // LocationSessionMapper takes mode 0 for map locations and mode 1 for general schedule
            // sessions.
            return locations.map(new LocationSessionMapper(UIMapper.INSTANCE, 0)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.TicketReservationSearchConfig) {
            SearchTicketReservationsUseCase searchTicketReservationsUseCase = searchViewModel.searchTicketReservationsUseCase;
            tickets.TicketsSearchBody searchTicketReservationsDomainBody = new tickets.TicketsSearchBody(it);
            Objects.requireNonNull(searchTicketReservationsUseCase);
            // Ticket search sends only the phrase. The result passes through ReactiveCaseFunction
            // with the view model, mode 6, before reaching the listeners4 EventListMapper with
            // mode 1.
            Single reservations = searchTicketReservationsUseCase.applySchedulers(
                    searchTicketReservationsUseCase.repository.searchTicketReservations(searchTicketReservationsDomainBody))
                    .map(new ReactiveCaseFunction(searchViewModel, 6));
            return reservations.map(new app.ui.listeners4.EventListMapper(UIMapper.INSTANCE, 1)).toFlowable();
        } else if (searchConfig instanceof SearchConfig.PartnersSearchConfig) {
            SearchPartnersFromComponentUseCase searchPartnersFromComponentUseCase = searchViewModel.searchPartnersFromComponentUseCase;
            mq.SearchPartnersDomainBody searchPartnersDomainBody = new mq.SearchPartnersDomainBody(((SearchConfig.PartnersSearchConfig) searchConfig).componentId, it);
            Objects.requireNonNull(searchPartnersFromComponentUseCase);
            Single partners = searchPartnersFromComponentUseCase.applySchedulers(
                    searchPartnersFromComponentUseCase.repository.searchPartners(searchPartnersDomainBody));
            return partners.map(new PartnerAudioVisualMapper(UIMapper.INSTANCE, 0)).toFlowable();
        } else {
            // A config type with no branch here yields null instead of a Flowable, so the caller
            // gets no stream for it.
            return null;
        }
    }

    @Override
    public void onDetected(String it) {
        // Owner must be a QrReaderActivity. The code is not handled on the calling thread but
        // wrapped in a UiThreadRunnable with mode 2 for runOnUiThread. That runs it at once when
        // already on the UI thread and posts it otherwise.
        Activity activity = (QrReaderActivity) this.owner;
        int defaultValue = QrReaderActivity.DEFAULT_VALUE;
        // A null activity or null code throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "qrCode");
        int i = 2;
        activity.runOnUiThread(new UiThreadRunnable(activity, it, i));
    }
}
