/*
 * Forwards callbacks from several libraries to one target object, set with a kind number in the
 * constructor. Both fields are final and set once. apply and accept switch on kind, and each
 * branch casts target and the argument to the types that branch expects. onCropImageComplete,
 * execute, onRefresh and subscribe ignore kind and always cast target to one fixed type. The
 * caller must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException when the callback fires.
 */
package app.dispatch2;

import android.location.Location;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.SingleOnSubscribe;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;
import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.privario.details.PhotoViewModel;
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;
import com.quaderel.app.ui.event.venues.VenuesMapViewModel;
import com.quaderel.data.rest.model.event.LeaveEventResponse;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.domain.venues.model.VenueDomainModel;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.BackpressureStrategy;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import com.quaderel.app.ui.event.bralavo.BralaVoUIModel;
import bralavo.BralaVoViewModel;

import meetings.ObserveMeetingsUseCase;

import kotlin.collections.EmptyList;

import io.reactivex.internal.operators.observable.ObservableMap;


import app.network.NetworkErrorLiveData;
import app.pelravan.PelraVanViewModel;
import app.syveno.ObservePelraVanMeetingsDomainBody;
import app.partners.PartnersViewModel;
import app.notifications.NotificationsViewModel;
import app.repository.DatabaseRepository;
import app.privario.db.PrivaRioPhotoWithUserDb;
import app.presentation.mapping.HelpDeskViewModel;
import app.daltemex.DalteMexDataSource;
import app.authorize.AuthorizeViewModel;
import app.di.providers.MyTicketsViewModel;
import app.callbacks3.Callback3;
import app.meeting.rx.ActionSyncer;
import auth.AuthViewModel;
import days.DayItem;
import friends2.FriendInvitationsInsertModel;
import com.quaderel.app.ui.event.quiz.QuizUIModel;
import com.quaderel.app.ui.event.quiz.QuizViewModel;
import quiz.QuizResponseDomainModel;
import agenda.DayWithAgendaSessionsDomainModel;
import agendadays.AgendaDaysViewModel;
import agendadays.DayComparator;
import pelravan.PelraVanTimeSlotDomainModel;
import myprofile.MyProfileViewModel;
import repository.EventRepositoryImpl;
import partner.repository.PartnerRepositoryImpl;
import app.session.SessionStore;
import actions.ActionModel;
import pelravan.PelraVanDay;
import attachments.AttachmentUploader;
import common.Optional;
import fennelix.FenneLixViewEvent;
import fennelix.FenneLixViewModel;
import results.ResultsUiModel;
import results.ResultsViewModel;
import fh.PhotoUIModel;
import timeslots.TimeSlotItem;
import partners.ObservePartnerCategoriesUseCase;
import partnerbodies.PartnerCategoriesBody;
import event.EventFragmentPresenter;
import callbacks.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Dispatches merged callbacks to the owner object; {@code kind} selects the branch that runs.
 */
public final class CallbackDispatcher2 implements
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        CropImageView.OnCropImageCompleteListener, androidx.arch.core.util.Function, io.reactivex.functions.Consumer,
        SwipeRefreshLayout.OnRefreshListener, SingleOnSubscribe {

    /**
     * Chooses the branch in apply and accept. A value that no case in a switch matches runs that
     * switch's default branch, so the same number can mean different things in the two methods.
     */
    public final int kind;
    /**
     * The object every callback acts on. Each branch casts it to its own type, so it must agree
     * with kind.
     */
    public final Object target;

    public CallbackDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The camera screen's crop result: the cropped photo goes to its view model, which closes the
     * screen with it. Needs target to be a CameraActivity.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        ((com.quaderel.app.ui.camera.CameraActivity) target).get_cameraViewModel().onPhotoCropped(result.getBitmap());
    }

    /**
     * Runs as a SynchronizationGuard critical section and needs target to be an EventStore. The
     * section's value is whatever cleanUp returns.
     */
    @Override
    public Object execute() {
        return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) target).cleanUp();
    }

    @Override
    public Object apply(Object o) {
        // Cases 4, 7, 8 and 11 turn the input into a list or a Flowable for a view model. Any
        // other kind treats target as a SearchViewModel and o as the query String.
        switch (kind) {
            case 4:
                AgendaDaysViewModel agendaDaysViewModel = (AgendaDaysViewModel) target;
                Optional selectedDay = (Optional) o;
                // Throws if target is null, before any field of the view model is read.
                Intrinsics.checkNotNullParameter(agendaDaysViewModel, "this$0");

                // If no agenda has been loaded this is null, and the branch then returns
                // EmptyList.INSTANCE rather than null.
                List<DayWithAgendaSessionsDomainModel> baseDays =
                        (List<DayWithAgendaSessionsDomainModel>) agendaDaysViewModel.agendaDays.getValue();
                List<DayItem> days = null;
                if (baseDays != null) {
                    // Keeps only days that have at least one agenda session, so empty days never
                    // show up as selectable.
                    List<DayWithAgendaSessionsDomainModel> list = new ArrayList<>();
                    for (DayWithAgendaSessionsDomainModel obj : baseDays) {
                        boolean b = !obj.getAgendaSessions().isEmpty();
                        if (b) {
                            list.add(obj);
                        }
                    }

                    // collectionSizeOrDefault returns the list's size when it is a Collection and
                    // 10 otherwise, so the capacity fits exactly, for example 3 for three kept
                    // days.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

                    for (DayWithAgendaSessionsDomainModel day : list) {
                        arrayList.add(day.getDay());
                    }

                    // Orders the days with DayComparator into a new list. The input list is not
                    // reordered.
                    List<PelraVanDay> sortedDays = CollectionsKt.sortedWith(arrayList, new DayComparator<>());

                    if (sortedDays != null) {
                        days = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedDays, 10));
                        for (PelraVanDay day : sortedDays) {
                            int dayId = day.id;
                            Object obj = selectedDay.value;
                            // A day is selected when the Optional holds a PelraVanDay with the
                            // same id. For example, with selected id 5 and sorted ids 3, 5, 7 the
                            // result is Day, SelectedDay, Day. An empty Optional leaves every day
                            // unselected.
                            boolean selected = obj != null && dayId == ((PelraVanDay) obj).id;
                            days.add(selected
                                    ? new DayItem.SelectedDay(day)
                                    : new DayItem.Day(day)
                            );
                        }
                    }
                }

                if (days == null) {
                    return EmptyList.INSTANCE;
                }
                else {
                    return days;
                }

            case 7:
                PelraVanViewModel pelraVanViewModel = (PelraVanViewModel) target;
                PelraVanFragmentType type = (PelraVanFragmentType) o;
                Intrinsics.checkNotNullParameter(pelraVanViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(type, "it");
                // Only the Accepted type sets the accepted flag. Event and component come from
                // the type's component.
                boolean isAccepted = type instanceof PelraVanFragmentType.Accepted;
                // The request body takes the event id and component id from the type's component,
                // plus the accepted flag set above.
                ObserveMeetingsUseCase observeMeetingsUseCase = pelraVanViewModel.observeMeetingsUseCase;
                ObservePelraVanMeetingsDomainBody useCaseBody = new ObservePelraVanMeetingsDomainBody(
                        type.component.getEventId(), type.component.getId(), isAccepted);
                io.reactivex.Observable domainModel = observeMeetingsUseCase
                        .compose(observeMeetingsUseCase.repository.observeMeetings(useCaseBody));
                com.quaderel.app.common.work.worker.SwitchingFunction switchingFunction =
                        new com.quaderel.app.common.work.worker.SwitchingFunction(
                                pelraVanViewModel, 1);
                // Maps each emitted domain model through SwitchingFunction with kind 1. With
                // LATEST backpressure, a slow consumer gets only the newest pending value and
                // older ones are dropped.
                return new ObservableMap<>(
                        domainModel,
                        switchingFunction
                ).toFlowable(BackpressureStrategy.LATEST);

            case 8:
                PelraVanSemiMeetingViewModel vm = (PelraVanSemiMeetingViewModel) target;
                PelraVanDay currentDay = (PelraVanDay) o;
                Intrinsics.checkNotNullParameter(vm, "this$0");
                Intrinsics.checkNotNullExpressionValue(currentDay, "currentDay");

                // Place slots for the day take priority. isEmpty() ^ true is simply "not empty",
                // so getSlotsForDay is used only when there are no place slots.
                List<PelraVanTimeSlotDomainModel> currentTimeSlots = vm.getPlaceSlotsForDay(currentDay);
                List<PelraVanTimeSlotDomainModel> filteredTimeSlots = currentTimeSlots.isEmpty() ^ true
                        ? currentTimeSlots
                        : vm.getSlotsForDay(currentDay);

                List<TimeSlotItem> managedTimeSlots = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredTimeSlots, 10));
                for (PelraVanTimeSlotDomainModel timeSlot : filteredTimeSlots) {
                    // areEqual is a null-safe equals. With selectedTimeSlot B and slots A, B, C
                    // the items come out Unselected, Selected, Unselected, and a null selection
                    // leaves every slot Unselected.
                    managedTimeSlots.add( (Intrinsics.areEqual(timeSlot, vm.selectedTimeSlot) )
                            ? new TimeSlotItem.Selected(timeSlot)
                            : new TimeSlotItem.Unselected(timeSlot));
                }
                return managedTimeSlots;

            case 11:
                PartnersViewModel partnersViewModel = (PartnersViewModel) target;
                ComponentDomainModel component = (ComponentDomainModel) o;
                Intrinsics.checkNotNullParameter(partnersViewModel, "this$0");
                ObservePartnerCategoriesUseCase categoriesUseCase = partnersViewModel.observeCategoriesUseCase;
                // Only the component's id goes into the request. The stream is converted with
                // LATEST backpressure, as in case 7.
                PartnerCategoriesBody body = new PartnerCategoriesBody(component.getId());
                return categoriesUseCase.compose(categoriesUseCase.repository.observeCategories(body))
                        .toFlowable(
                                BackpressureStrategy.LATEST);

            default:
                return com.quaderel.app.ui.global.search.SearchViewModel.onQueryChanged(
                        (com.quaderel.app.ui.global.search.SearchViewModel) target,
                        (String) o);
        }
    }

    @Override
    public void accept(Object o) {
        // Most branches handle errors or results from a stream. Throwables go either to a callback
        // or to a NetworkErrorLiveData, and the mode differs by branch: WITHOUT_OFFLINE in cases
        // 6, 16 and 22, ALL in 10 and 12. Any kind not listed runs the ActionSyncer default
        // branch.
        switch (kind) {
            case 5:
                AuthViewModel thisAuthViewModel = (AuthViewModel) target;
                Throwable forgotPasswordThrowable = (Throwable) o;
                Intrinsics.checkNotNullParameter(thisAuthViewModel, "this$0");
                Function1 onFailed = (Function1) thisAuthViewModel.onForgotPasswordFailed;
                Intrinsics.checkNotNullExpressionValue(forgotPasswordThrowable, "throwable");
                onFailed.invoke(forgotPasswordThrowable);
                break;
            case 6:
                AlreNorViewModel alreNorViewModel = (AlreNorViewModel) target;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(alreNorViewModel, "this$0");
                NetworkErrorLiveData showMessageEvent = alreNorViewModel.showMessageEvent;
                Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
                showMessageEvent.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                break;
            case 9:
                BralaVoViewModel bralaVoVm = (BralaVoViewModel) target;
                Boolean finishedOrCancelled = (Boolean) o;
                Intrinsics.checkNotNullParameter(bralaVoVm, "this$0");
                // Sets Done for whatever Boolean arrives. Cases 13 and 14 follow the same pattern
                // with their own end states.
                bralaVoVm.getFragmentStateEvents().setValue(BralaVoUIModel.Done.INSTANCE);
                break;
            case 10:
                HelpDeskViewModel helpDeskViewModel = (HelpDeskViewModel) target;
                Throwable helpDeskError = (Throwable) o;
                Intrinsics.checkNotNullParameter(helpDeskViewModel, "this$0");
                NetworkErrorLiveData networkObserver3 = helpDeskViewModel.getNavigationEvents();
                Intrinsics.checkNotNullExpressionValue(helpDeskError, "it");
                networkObserver3.handleError(helpDeskError, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL);
                break;
            case 12:
                AttachmentUploader thisAttachmentUploader = (AttachmentUploader) target;
                Throwable exception = (Throwable) o;
                Intrinsics.checkNotNullParameter(thisAttachmentUploader, "this$0");
                NetworkErrorLiveData uploaderErrors = thisAttachmentUploader.networkErrors;
                Intrinsics.checkNotNullExpressionValue(exception, "throwable");
                uploaderErrors.handleError(exception, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL);
                break;
            case 13:
                PhotoViewModel photoViewModel = (PhotoViewModel) target;
                Boolean finishedOrCancelled2 = (Boolean) o;
                Intrinsics.checkNotNullParameter(photoViewModel, "this$0");
                photoViewModel.getFragmentState().setValue(PhotoUIModel.NavigateUp.INSTANCE);
                break;
            case 14:
                QuizViewModel quizViewModel = (QuizViewModel) target;
                Boolean finishedOrCancelled3 = (Boolean) o;
                Intrinsics.checkNotNullParameter(quizViewModel, "this$0");
                quizViewModel.uiModel.setValue(QuizUIModel.Completed.INSTANCE);
                break;
            case 16:
                ResultsViewModel searchViewModel = (ResultsViewModel) target;
                Throwable throwable1 = (Throwable) o;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                // The Failed state is set before the error is passed on, so the UI shows failure
                // even if handleError only emits a message.
                searchViewModel.uiModel.setValue(ResultsUiModel.Failed.INSTANCE);
                NetworkErrorLiveData resultsErrors = searchViewModel.networkErrors;
                Intrinsics.checkNotNullExpressionValue(throwable1, "throwable");
                resultsErrors.handleError(throwable1, NetworkObserverMode.WITHOUT_OFFLINE);
                break;
            case 17:
                MyTicketsViewModel myTicketsViewModel = (MyTicketsViewModel) target;
                Optional user = (Optional) o;
                Intrinsics.checkNotNullParameter(myTicketsViewModel, "this$0");
                UserDomainModel currentUser = (UserDomainModel) user.value;
                // An empty Optional leaves the current user LiveData unchanged instead of clearing
                // it to null.
                if (currentUser != null) myTicketsViewModel.getCurrentUser().setValue(currentUser);

                break;
            case 18:
                VenuesMapViewModel venuesMapVm = (VenuesMapViewModel) target;
                Location userLocation = (Location) o;
                Intrinsics.checkNotNullParameter(venuesMapVm, "this$0");

                Intrinsics.checkNotNullExpressionValue(userLocation, "location");

                // A null _allVenues means the property was never assigned. The Kotlin helper then
                // throws UninitializedPropertyAccessException naming the property.
                Iterable<VenueDomainModel> allVenues = (Iterable<VenueDomainModel>) venuesMapVm._allVenues;
                if (allVenues == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_allVenues");
                    throw null;
                }
                for (VenueDomainModel venue : allVenues) {
                    // Haversine great-circle distance with a mean Earth radius of 6371 km. For 1
                    // degree of latitude at equal longitude, latDistance is about 0.017453 rad, a1
                    // is about 7.615e-5 and c is about 0.017453, giving roughly 111.2 km.
                    double latDistance = Math.toRadians(userLocation.getLatitude() - venue.getLatitude());
                    double lonDistance = Math.toRadians(userLocation.getLongitude() - venue.getLongitude());
                    double a1 = (Math.sin(latDistance / 2) * Math.sin(latDistance / 2))
                            + (Math.cos(Math.toRadians(userLocation.getLatitude()))
                            * Math.cos(Math.toRadians(venue.getLatitude()))
                            * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2));
                    double c = 2 * Math.atan2(Math.sqrt(a1), Math.sqrt(1 - a1));
                    double dist = 6371 * c; // Km
                    // Stores the distance on each venue object in place. The loop finishes before
                    // refreshVenues, so the refresh sees every updated distance.
                    venue.distance = dist;
                }
                venuesMapVm.refreshVenues();

                break;
            case 20:
                DalteMexDataSource peopleDatasource = (DalteMexDataSource) target;
                Throwable peopleThrowable = (Throwable) o;
                Intrinsics.checkNotNullParameter(peopleDatasource, "this$0");
                Function1<Throwable, Unit> onError = peopleDatasource.onError;
                Intrinsics.checkNotNullExpressionValue(peopleThrowable, "it");
                onError.invoke(peopleThrowable);
                break;
            case 21:
                FenneLixViewModel fenneLixViewModel = (FenneLixViewModel) target;
                // Unboxes the emitted Integer, so a null value would throw NullPointerException
                // here.
                int threadItemId = (Integer) o;
                fenneLixViewModel.getEvents().setValue(new FenneLixViewEvent.ThreadCreated(threadItemId));

                break;
            case 22:
                NotificationsViewModel notificationsViewModel = (NotificationsViewModel) target;
                Throwable notificationsError = (Throwable) o;
                Intrinsics.checkNotNullParameter(notificationsViewModel, "this$0");
                NetworkErrorLiveData notificationsErrors = notificationsViewModel.getErrorEvents();
                Intrinsics.checkNotNullExpressionValue(notificationsError, "throwable");
                notificationsErrors.handleError(notificationsError, NetworkObserverMode.WITHOUT_OFFLINE);
                break;
            case 23:
                MyProfileViewModel myProfileViewModel = (MyProfileViewModel) target;
                Boolean profileResult = (Boolean) o;
                Intrinsics.checkNotNullParameter(myProfileViewModel, "this$0");
                // Passes the Boolean straight into the LiveData, null included.
                myProfileViewModel.result.setValue(profileResult);
                break;
            case 25:
                EventFragmentPresenter eventFragmentPresenter = (EventFragmentPresenter) target;
                QuizResponseDomainModel response = (QuizResponseDomainModel) o;
                int eventKey = EventFragmentPresenter.EVENT_KEY;
                Intrinsics.checkNotNullParameter(eventFragmentPresenter, "this$0");
                String responseText = response.getText();
                // A null or zero-length text counts as an empty result. For example, "" calls
                // onEmptyResult and "x" calls onResult.
                if (responseText == null || responseText.length() == 0) {
                    eventFragmentPresenter.onEmptyResult();
                }
                else {
                    eventFragmentPresenter.onResult();
                }
                break;

            case 26:
                EventRepositoryImpl eventRepoImpl = (EventRepositoryImpl) target;
                List<LeaveEventResponse> leaveEventResponses = (List<LeaveEventResponse>) o;
                Intrinsics.checkNotNullParameter(eventRepoImpl, "this$0");
                Intrinsics.checkNotNullExpressionValue(leaveEventResponses, "responses");
                ArrayList leaveEventList = new ArrayList();
                // Keeps each response whose status is not exactly "error". areEqual is null-safe,
                // so a null status is kept. With statuses ok, error and null for event ids 1, 2
                // and 3, events 1 and 3 are removed.
                for (Object obj : leaveEventResponses) {
                    boolean b = (Intrinsics.areEqual(
                            ((LeaveEventResponse) obj).getStatus(),
                            "error")) ^ true;
                    if (b) { leaveEventList.add(obj); }
                }
                ArrayList<Integer> eventIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leaveEventList, 10));

                ArrayList leaveEvents = leaveEventList;
                for (Object obj : leaveEvents) {
                    int id = ((LeaveEventResponse) obj).getEventId();
                    eventIds.add(id);
                }
                // Deletes only the events whose leave request did not report an error. Failed ones
                // stay in local storage.
                eventRepoImpl.eventDao().removeEvents(eventIds);

                break;
            case 27:
                PartnerRepositoryImpl partnerRepository = (PartnerRepositoryImpl) target;
                FriendInvitationsInsertModel conversionItems = (FriendInvitationsInsertModel) o;
                Intrinsics.checkNotNullParameter(partnerRepository, "this$0");
                Intrinsics.checkNotNullExpressionValue(conversionItems, "it");
                // Hands the repository and the received model to Callback with kind 6, and runs it
                // inside a single database transaction.
                partnerRepository.database.runInTransaction(new Callback(partnerRepository, conversionItems, 6));

                break;
            case 28:
                DatabaseRepository databaseRepository = (DatabaseRepository) target;
                PrivaRioPhotoWithUserDb photoWithUserDb = (PrivaRioPhotoWithUserDb) o;
                Intrinsics.checkNotNullParameter(databaseRepository, "this$0");
                // Same pattern as case 27, using Callback3 with kind 5 for the photo with its
                // user.
                databaseRepository.database().runInTransaction(new Callback3(databaseRepository, photoWithUserDb, 5));

                break;
            default:
                ActionSyncer handler = (ActionSyncer) target;
                ActionModel actionModel = ( ActionModel ) o;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                // Saves the action to the session store first, then records the id from the
                // action's data as the current id in preferences.
                SessionStore sessionStore = handler.sessionStore;
                Intrinsics.checkNotNullExpressionValue(actionModel, "it");
                sessionStore.save(actionModel);
                handler.preferences.setCurrentId(actionModel.data.getId());
        }
    }


    @Override
    public void onRefresh() {
        // Swipe-to-refresh handler that needs target to be an UncompletedQuizFragment. It reloads
        // quizzes for the component from the fragment's arguments and passes true as the second
        // argument.
        UncompletedQuizFragment thisUncompletedQuizFragment = (UncompletedQuizFragment) target;
        int thisSwiperViewPagerKey = UncompletedQuizFragment.PAGER_KEY;
        Intrinsics.checkNotNullParameter(thisUncompletedQuizFragment, "this$0");

        thisUncompletedQuizFragment.getViewModel().loadQuizzes(
                thisUncompletedQuizFragment.getArgs().component,
                true);
    }


    @Override
    public void subscribe(io.reactivex.SingleEmitter it) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter((AuthorizeViewModel) target, "this$0");

        // Requests the messaging token. A non-null Task is required before waiting on it.
        com.google.android.gms.tasks.Task<String> device = FirebaseMessaging.getInstance().getToken();
        Intrinsics.checkNotNullExpressionValue(device, "getInstance().token");
        // Blocks the calling thread until the token task completes, so this must run off the main
        // thread. It throws ExecutionException if the task fails and InterruptedException if the
        // wait is interrupted, both declared on subscribe.
        com.google.android.gms.tasks.Tasks.await(device);

        // Tracks whether an emitter call was made. A null result or exception leaves it null,
        // which triggers the fallback error.
        Unit delivered = null;
        // Exactly one of it.onSuccess or it.onError runs per call. When isSuccessful() is false,
        // getException(), or a generic Throwable if that is null, goes to it.onError. Otherwise a
        // non-null getResult() goes to it.onSuccess and a null one goes to it.onError.
        if (!device.isSuccessful()) {
            Exception e = device.getException();
            if (e != null) {
                it.onError(e);
                delivered = Unit.INSTANCE;
            }
            if (delivered == null) {
                it.onError(new Throwable("FCM registration has not been retrieved."));
            }
        }
        else {
            String result = device.getResult();
            if (result != null) {
                it.onSuccess(result);
                delivered = Unit.INSTANCE;
            }
            if (delivered == null) {
                it.onError(new Throwable("FCM registration has not been retrieved."));
            }
        }

    }

}
