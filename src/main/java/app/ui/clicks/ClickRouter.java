/*
 * Routes click events for many screens through one listener: each instance pairs a target object
 * with an integer action code, and onClick switches on that code, casts the target to the type
 * that action expects and runs the action against it. Actions range from navigation, popup
 * dismissal and list reloads to network requests and a view animation. Request actions build a
 * domain body from fragment arguments and view model state. They then subscribe an observer that
 * reports to the view model, and register that observer in the view model's CompositeDisposable.
 * The static banner helper logs and opens a banner without needing an instance.
 */
package app.ui.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import banner.Banner;
import browser.BrowserUtils;
import pelravan.PelraVanTimeSlotDomainModel;
import pelravan.PelraVanSessionState;
import callbacks.EventActionConsumer;
import app.ui.animation2.CollapseChipGroupAnimation;
import app.ui.animation2.ExpandChipGroupAnimation;
import dateformat.DateFormatter;
import io.reactivex.disposables.CompositeDisposable;
import domain.event.EventIdDomainBody;
import eventinfo.EventInfoObserver;
import eventinfo.EventInfoViewModel;
import app.network.NetworkErrorLiveData;
import app.pelravan.ActionPelraVanFragmentToChoosePersonFragment;
import meetingaction.AcceptFreeMeetingObserver;
import meetingaction.AcceptSemiMeetingObserver;
import meetingaction.PelraVanFreeMeetingViewModel;
import meetingaction.CreateFreeMeetingObserver;
import meetingaction.CreateSemiMeetingObserver;
import meetingaction.MeetingEvent;
import meetingaction.RescheduleFreeMeetingObserver;
import meetingaction.RescheduleSemiMeetingObserver;
import app.syveno.AcceptPelraVanMeetingDomainBody;
import app.syveno.CreatePelraVanMeetingDomainBody;
import app.syveno.ReschedulePelraVanMeetingDomainBody;
import meetings.AcceptMeetingUseCase;
import meetings.CreateMeetingUseCase;
import meetings.RescheduleMeetingUseCase;
import domain.agendarating.SendAgendaSessionRatingDomainBody;
import rating.RatingResponse;
import ratingusecase.SendSessionRatingUseCase;
import io.reactivex.Single;
import sessionrating.SendRatingObserver;
import sessionrating.SessionRatingViewModel;
import analytics.AppAnalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.ui.event.admin.AdminPanelFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.popup.AlreNorOptionPopup;
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.privario.PrivaRioFragment;
import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup;
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;
import com.quaderel.app.ui.event.resources.ResourcesFragment;
import com.quaderel.app.ui.event.speakers.SpeakersFragment;
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment;
import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog;
import com.quaderel.app.ui.global.authorize.LinkedInActivity;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout;
import com.quaderel.app.ui.widget.tag.MeetingTagGroup;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.sephora.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Instances do not change after construction; the same class serves every screen, so the meaning
 * of target depends entirely on actionId.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Selects the switch branch: 0 to 26 each have their own action, and any other value falls to
     * the default, which treats the target as a TimePickerDialog.
     */
    public final int actionId;
    /**
     * Must be an instance of the type the chosen action casts to; a mismatched pair fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;


    /**
     * Click router
     * @param target Object to notify
     * @param actionId Action to execute
     */
    public ClickRouter(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Runs on every click of the bound view. The view is used only by actions that need a Context,
     * focus or the clicked view itself. The result of any request arrives later through its
     * observer, not through this method.
     */
    @Override
    public final void onClick(View view) {

        switch (actionId) {
            case 0 -> {
                // The component to open is taken from the admin panel's navigation arguments, not
                // from the clicked view.
                AdminPanelFragment fragment = (AdminPanelFragment) target;
                ComponentDomainModel component = fragment.getArgs().getComponent();
                FragmentExtensionsKt.navigate(fragment, new OpenComponentDirections(component), null, null);
            }
            case 1 -> {
                AlreNorOptionPopup popup = (AlreNorOptionPopup) target;
                AlreNorOptionPopup.OptionListener listener = popup.getListener();
                // The listener receives the position before the popup is dismissed. The feed wall
                // popup in case 6 dismisses first and notifies afterwards.
                listener.onOptionSelected(popup.position);
                popup.dismiss();
            }
            case 2 -> {
                // Rating submission: event, session and component ids come from the fragment's
                // arguments and the answers from getResponses, so the body carries whatever the
                // user has answered at the moment of the click.
                SessionRatingFragment fragment = (SessionRatingFragment) target;
                SessionRatingViewModel viewModel = fragment.getViewModel();
                int eventId = fragment.getArgs().eventId;
                int sessionId = fragment.getArgs().sessionId;
                int componentId = fragment.getArgs().componentId;
                List<RatingResponse> responses = fragment.getResponses();
                CompositeDisposable disposables = viewModel.disposables;
                SendSessionRatingUseCase useCase = viewModel.sendSessionRatingUseCase;
                SendAgendaSessionRatingDomainBody body = new SendAgendaSessionRatingDomainBody(eventId, componentId, sessionId, responses);
                // SendRatingObserver receives the view model and its loading and network LiveData,
                // the same trio each meeting observer below takes.
                Single single = useCase.execute(body);
                NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                SendRatingObserver observer = new SendRatingObserver(viewModel, loadingLiveData, networkLiveData);
                // Subscribing starts the request; adding the observer to the view model's
                // CompositeDisposable afterwards lets clearing that composite cancel a request
                // still in flight, and if the composite is already disposed the add disposes the
                // observer at once.
                single.subscribe(observer);
                disposables.add(observer);
            }
            case 3 -> {
                Banner banner = (Banner) target;
                // Analytics comes first, then the browser: the event carries the banner id under
                // banner_id and is logged before openUrl runs.
                int bannerId = banner.id;
                Bundle bundle = new Bundle();
                bundle.putInt("banner_id", bannerId);
                // The FirebaseAnalytics instance is read from AppAnalytics' static field.
                FirebaseAnalytics analytics = AppAnalytics._firebaseAnalytics;
                analytics.logEvent("click_popup_banner", bundle);
                // The Context for opening the URL comes from the clicked view.
                Context context = view.getContext();
                BrowserUtils.openUrl(context, banner.url);
            }
            case 4 -> {
                PelraVanAcceptedFragment fragment = (PelraVanAcceptedFragment) target;
                // The choose-person screen gets the same component plus an Attendees source built
                // from that component's event id and own id, e.g. component 12 of event 5 gives
                // Attendees(5, 12).
                ComponentDomainModel component = fragment.getArgs().component;
                int eventId = component.getEventId();
                int componentId = component.getId();
                PelraVanPersonSourceDomainModel.Attendees attendees =
                        new PelraVanPersonSourceDomainModel.Attendees(eventId, componentId);
                FragmentExtensionsKt.navigate(fragment, new ActionPelraVanFragmentToChoosePersonFragment(component, attendees), null, null);
            }
            case 5 -> {
                // Meeting form submission. The branch reads the optional message and custom place
                // from the form. It picks the free or semi flow from the component info type, then
                // the Create, Accept or Reschedule path from the fragment's type argument. A type
                // matching none of the three sends nothing.
                PelraVanMeetingFragment fragment = (PelraVanMeetingFragment) target;
                // Focus moves to the clicked button before the edit texts are read.
                view.requestFocus();
                View messageRoot = fragment.getView();
                String message = String.valueOf(((MaterialEditText) (messageRoot == null ? null
                        : messageRoot.findViewById(R.id.bm_meeting_message_edit_text))).getText());
                // Blank text, such as "" or "   ", is sent as null rather than as whitespace.
                if (message.isBlank()) {
                    message = null;
                }
                View placeRoot = fragment.getView();
                String customPlace = String.valueOf(((MaterialEditText) (placeRoot == null ? null
                        : placeRoot.findViewById(R.id.bm_meeting_free_custom_place_edit_text))).getText());
                // The same rule applies to the custom place text: blank becomes null, which the
                // later checks treat as no custom place entered.
                if (customPlace.isBlank()) {
                    customPlace = null;
                }
                PelraVanMeetingFragmentType type = fragment.getArgs().type;
                // Only the Free session state takes the free-meeting view model paths; every other
                // state, including a null type, falls through to the semi-meeting paths below.
                if (Objects.equals(fragment.getComponentInfo().getType(), PelraVanSessionState.Free.INSTANCE)) {
                    if (type instanceof PelraVanMeetingFragmentType.Create) {
                        PelraVanFreeMeetingViewModel viewModel = fragment.getFreeMeetingViewModel();
                        String toUserId = fragment.getArgs().user.getId();
                        // The create gate: with no day selected no place check is made and the
                        // request goes out; with a day selected it goes out unless the
                        // custom-place check below posts PlaceTagNotSelected instead.
                        boolean canCreate = false;
                        if (viewModel.getSelectedDay().getValue() != null) {
                            PelraVanPlaceTagDomainModel placeTag = viewModel.selectedPlaceTag;
                            // A custom place (id -1) was chosen but its text was left empty
                            if (placeTag != null && placeTag.id == -1 && customPlace == null) {
                                viewModel.events.setValue(MeetingEvent.PlaceTagNotSelected.INSTANCE);
                            } else {
                                canCreate = true;
                            }
                        } else {
                            canCreate = true;
                        }
                        if (canCreate) {
                            CompositeDisposable disposables = viewModel.disposables;
                            CreateMeetingUseCase useCase = viewModel.createMeetingUseCase;
                            ComponentDomainModel component = viewModel._component;
                            int eventId = component.getEventId();
                            int componentId = component.getId();
                            // The create gate checks none of these getters, so slot id, times and
                            // place tag id go into the body exactly as the free view model returns
                            // them.
                            Integer timeSlotId = viewModel.getTimeSlotId();
                            String startTime = viewModel.getStartTime();
                            String endTime = viewModel.getEndTime();
                            Integer placeTagId = viewModel.getPlaceTagId();
                            ComponentInfoModelMapper mapper = ComponentInfoModelMapper.INSTANCE;
                            ComponentDomainModel infoComponent = viewModel._component;
                            // For a new meeting the meeting type comes from the component's
                            // PelraVan info, while the Accept and Reschedule paths take it from
                            // the existing meeting.
                            PelraVanSessionState meetingType = mapper.getPelraVanComponentInfo(infoComponent).getType();
                            CreatePelraVanMeetingDomainBody body = new CreatePelraVanMeetingDomainBody(eventId, componentId, toUserId, timeSlotId,
                                    startTime, endTime, message, placeTagId, customPlace, meetingType);
                            // The repository call is wrapped by the use case's schedule before
                            // subscribing; subscription and disposable registration follow the
                            // same order as the rating action.
                            Single single = useCase.schedule(useCase.repository.createMeeting(body));
                            NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                            NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                            CreateFreeMeetingObserver observer =
                                    new CreateFreeMeetingObserver(viewModel, loadingLiveData, networkLiveData);
                            single.subscribe(observer);
                            disposables.add(observer);
                        }
                    } else if (type instanceof PelraVanMeetingFragmentType.Accept) {
                        PelraVanFreeMeetingViewModel viewModel = fragment.getFreeMeetingViewModel();
                        PelraVanMeetingDomainModel meeting = ((PelraVanMeetingFragmentType.Accept) type).getMeeting();
                        // The request is built only when validate, given the custom place text,
                        // returns true; otherwise the click sends nothing.
                        if (viewModel.validate(customPlace)) {
                            CompositeDisposable disposables = viewModel.disposables;
                            AcceptMeetingUseCase useCase = viewModel.acceptMeetingUseCase;
                            ComponentDomainModel component = viewModel._component;
                            int eventId = component.getEventId();
                            int componentId = component.getId();
                            Integer timeSlotId = viewModel.getTimeSlotId();
                            String startTime = viewModel.getStartTime();
                            // Once validate passes, start and end times must be set;
                            // requireNonNull throws NullPointerException otherwise, before any
                            // request is sent.
                            Objects.requireNonNull(startTime);
                            String endTime = viewModel.getEndTime();
                            Objects.requireNonNull(endTime);
                            Integer placeTagId = viewModel.getPlaceTagId();
                            int meetingId = meeting.id;
                            PelraVanSessionState meetingType = meeting.type;
                            // The accept body carries no message; the typed message is only sent
                            // with create and reschedule.
                            Single<Boolean> single = useCase.execute(new AcceptPelraVanMeetingDomainBody(eventId, componentId,
                                    timeSlotId, meetingId, placeTagId, startTime, endTime, customPlace, meetingType));
                            NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                            NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                            AcceptFreeMeetingObserver observer =
                                    new AcceptFreeMeetingObserver(viewModel, loadingLiveData, networkLiveData);
                            single.subscribe(observer);
                            disposables.add(observer);
                        }
                    } else if (type instanceof PelraVanMeetingFragmentType.Reschedule) {
                        PelraVanFreeMeetingViewModel viewModel = fragment.getFreeMeetingViewModel();
                        // Reschedule mirrors accept but also sends the other user's id from the
                        // fragment arguments and the message.
                        PelraVanMeetingDomainModel meeting = ((PelraVanMeetingFragmentType.Reschedule) type).getMeeting();
                        if (viewModel.validate(customPlace)) {
                            CompositeDisposable disposables = viewModel.disposables;
                            RescheduleMeetingUseCase useCase = viewModel.rescheduleMeetingUseCase;
                            ComponentDomainModel component = viewModel._component;
                            int eventId = component.getEventId();
                            int componentId = component.getId();
                            Integer timeSlotId = viewModel.getTimeSlotId();
                            int meetingId = meeting.id;
                            String startTime = viewModel.getStartTime();
                            Objects.requireNonNull(startTime);
                            String endTime = viewModel.getEndTime();
                            Objects.requireNonNull(endTime);
                            Integer placeTagId = viewModel.getPlaceTagId();
                            PelraVanSessionState meetingType = meeting.type;
                            ReschedulePelraVanMeetingDomainBody body = new ReschedulePelraVanMeetingDomainBody(eventId, componentId, timeSlotId,
                                    meetingId, fragment.getArgs().user.getId(), startTime, endTime, message, placeTagId, customPlace, meetingType);
                            Single single = useCase.schedule(useCase.repository.rescheduleMeeting(body));
                            NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                            NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                            RescheduleFreeMeetingObserver observer =
                                    new RescheduleFreeMeetingObserver(viewModel, loadingLiveData, networkLiveData);
                            single.subscribe(observer);
                            disposables.add(observer);
                        }
                    }
                } else if (type instanceof PelraVanMeetingFragmentType.Create) {
                    // Semi create: the slot and place come straight from the view model's
                    // selection, and the custom place text is not used.
                    PelraVanSemiMeetingViewModel viewModel = fragment.getSemiMeetingViewModel();
                    String toUserId = fragment.getArgs().user.getId();
                    boolean canCreate = false;
                    // A slot without a place posts PlaceNotSelected and sends nothing; no slot at
                    // all, or a slot with a place, lets the request go out with null fields for
                    // whatever is unselected.
                    if (viewModel.selectedTimeSlot != null && viewModel.selectedPlaceTag == null) {
                        viewModel.events.setValue(MeetingEvent.PlaceNotSelected.INSTANCE);
                    } else {
                        canCreate = true;
                    }
                    if (canCreate) {
                        CompositeDisposable disposables = viewModel.disposables;
                        CreateMeetingUseCase useCase = viewModel.createMeetingUseCase;
                        ComponentDomainModel component = viewModel._component;
                        int eventId = component.getEventId();
                        int componentId = component.getId();
                        PelraVanTimeSlotDomainModel idSlot = viewModel.selectedTimeSlot;
                        // Id, start and end all come from the one selected slot; start and end are
                        // formatted with DateFormatter.formatDateTime, and each stays null when no
                        // slot is selected.
                        Integer timeSlotId = idSlot == null ? null : Integer.valueOf(idSlot.id);
                        PelraVanTimeSlotDomainModel startSlot = viewModel.selectedTimeSlot;
                        String startTime;
                        if (startSlot == null) {
                            startTime = null;
                        } else {
                            startTime = DateFormatter.formatDateTime(startSlot.start);
                        }
                        PelraVanTimeSlotDomainModel endSlot = viewModel.selectedTimeSlot;
                        String endTime;
                        if (endSlot == null) {
                            endTime = null;
                        } else {
                            endTime = DateFormatter.formatDateTime(endSlot.end);
                        }
                        PelraVanPlaceTagDomainModel placeTag = viewModel.selectedPlaceTag;
                        Integer placeTagId = placeTag == null ? null : Integer.valueOf(placeTag.id);
                        ComponentInfoModelMapper mapper = ComponentInfoModelMapper.INSTANCE;
                        ComponentDomainModel infoComponent = viewModel._component;
                        PelraVanSessionState meetingType = mapper.getPelraVanComponentInfo(infoComponent).getType();
                        CreatePelraVanMeetingDomainBody body = new CreatePelraVanMeetingDomainBody(eventId, componentId, toUserId, timeSlotId,
                                startTime, endTime, message, placeTagId, null, meetingType);
                        Single single = useCase.schedule(useCase.repository.createMeeting(body));
                        NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                        NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                        CreateSemiMeetingObserver observer =
                                new CreateSemiMeetingObserver(viewModel, loadingLiveData, networkLiveData);
                        single.subscribe(observer);
                        disposables.add(observer);
                    }
                } else if (type instanceof PelraVanMeetingFragmentType.Accept) {
                    PelraVanSemiMeetingViewModel viewModel = fragment.getSemiMeetingViewModel();
                    PelraVanMeetingDomainModel meeting = ((PelraVanMeetingFragmentType.Accept) type).getMeeting();
                    // Here validate takes no argument; after it passes, the slot and place tag
                    // must both be selected, or requireNonNull throws before the request is built.
                    if (viewModel.validate()) {
                        CompositeDisposable disposables = viewModel.disposables;
                        AcceptMeetingUseCase useCase = viewModel.acceptMeetingUseCase;
                        ComponentDomainModel component = viewModel._component;
                        int eventId = component.getEventId();
                        int componentId = component.getId();
                        PelraVanTimeSlotDomainModel idSlot = viewModel.selectedTimeSlot;
                        Objects.requireNonNull(idSlot);
                        int slotId = idSlot.id;
                        PelraVanTimeSlotDomainModel startSlot = viewModel.selectedTimeSlot;
                        Objects.requireNonNull(startSlot);
                        String startTime = DateFormatter.formatDateTime(startSlot.start);
                        PelraVanTimeSlotDomainModel endSlot = viewModel.selectedTimeSlot;
                        Objects.requireNonNull(endSlot);
                        String endTime = DateFormatter.formatDateTime(endSlot.end);
                        PelraVanPlaceTagDomainModel placeTag = viewModel.selectedPlaceTag;
                        Objects.requireNonNull(placeTag);
                        int tagId = placeTag.id;
                        int meetingId = meeting.id;
                        PelraVanSessionState meetingType = meeting.type;
                        Integer timeSlotId = slotId;
                        Integer placeTagId = tagId;
                        Single<Boolean> single = useCase.execute(new AcceptPelraVanMeetingDomainBody(eventId, componentId,
                                timeSlotId, meetingId, placeTagId, startTime, endTime, null, meetingType));
                        NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                        NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                        AcceptSemiMeetingObserver observer =
                                new AcceptSemiMeetingObserver(viewModel, loadingLiveData, networkLiveData);
                        single.subscribe(observer);
                        disposables.add(observer);
                    }
                } else if (type instanceof PelraVanMeetingFragmentType.Reschedule) {
                    PelraVanSemiMeetingViewModel viewModel = fragment.getSemiMeetingViewModel();
                    PelraVanMeetingDomainModel meeting = ((PelraVanMeetingFragmentType.Reschedule) type).getMeeting();
                    // Semi reschedule has the same slot and tag requirements as accept, and adds
                    // the other user's id and the message, with a null custom place.
                    if (viewModel.validate()) {
                        CompositeDisposable disposables = viewModel.disposables;
                        RescheduleMeetingUseCase useCase = viewModel.rescheduleMeetingUseCase;
                        ComponentDomainModel component = viewModel._component;
                        int eventId = component.getEventId();
                        int componentId = component.getId();
                        PelraVanTimeSlotDomainModel idSlot = viewModel.selectedTimeSlot;
                        Objects.requireNonNull(idSlot);
                        Integer timeSlotId = idSlot.id;
                        int meetingId = meeting.id;
                        PelraVanTimeSlotDomainModel startSlot = viewModel.selectedTimeSlot;
                        Objects.requireNonNull(startSlot);
                        String startTime = DateFormatter.formatDateTime(startSlot.start);
                        PelraVanTimeSlotDomainModel endSlot = viewModel.selectedTimeSlot;
                        Objects.requireNonNull(endSlot);
                        String endTime = DateFormatter.formatDateTime(endSlot.end);
                        PelraVanPlaceTagDomainModel placeTag = viewModel.selectedPlaceTag;
                        Objects.requireNonNull(placeTag);
                        Integer placeTagId = placeTag.id;
                        PelraVanSessionState meetingType = meeting.type;
                        ReschedulePelraVanMeetingDomainBody body = new ReschedulePelraVanMeetingDomainBody(eventId, componentId, timeSlotId,
                                meetingId, fragment.getArgs().user.getId(), startTime, endTime, message, placeTagId, null, meetingType);
                        Single single = useCase.schedule(useCase.repository.rescheduleMeeting(body));
                        NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                        NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                        RescheduleSemiMeetingObserver observer =
                                new RescheduleSemiMeetingObserver(viewModel, loadingLiveData, networkLiveData);
                        single.subscribe(observer);
                        disposables.add(observer);
                    }
                }
            }
            case 6 -> {
                // onEdit receives a string resolved through the popup content view's resources.
                BralaVoCommentOptionPopup popup = (BralaVoCommentOptionPopup) target;
                popup.dismiss();
                BralaVoCommentOptionPopup.OptionListener listener = popup.getListener();
                listener.onEdit(popup.getContentView().getResources().getString(R.string.bralavo_edit_threads_not_ready));
            }
            case 7 -> {
                BralaVoThreadFragment fragment = (BralaVoThreadFragment) target;
                fragment.loadThread(true);
            }
            case 8 -> {
                GamificationFriendDialogFragment fragment = (GamificationFriendDialogFragment) target;
                fragment.closeDialog();
            }
            case 9 -> {
                EventInfoFragment fragment = (EventInfoFragment) target;
                EventInfoViewModel viewModel = fragment.getViewModel();
                // With no event id in the session nothing happens; with one, a signed-in user
                // saves event tags, while a guest runs the guest event use case instead.
                Number eventId = viewModel.session.getEventId();
                if (eventId != null) {
                    int id = eventId.intValue();
                    if (viewModel.session.getUser() != null) {
                        CompositeDisposable disposables = viewModel.disposables;
                        Single<Boolean> single = viewModel.userEventUseCase.saveEventTags(new EventIdDomainBody(id));
                        NetworkErrorLiveData loadingLiveData = viewModel.loadingLiveData;
                        NetworkErrorLiveData networkLiveData = viewModel.networkLiveData;
                        NetworkObserverMode mode = NetworkObserverMode.ALL;
                        EventInfoObserver observer = new EventInfoObserver(viewModel, id, loadingLiveData, networkLiveData, mode);
                        single.subscribe(observer);
                        disposables.add(observer);
                    } else {
                        CompositeDisposable disposables = viewModel.disposables;
                        Single single = viewModel.guestEventUseCase.execute();
                        EventActionConsumer consumer = new EventActionConsumer(viewModel, id, 2);
                        // For guests the success value goes to EventActionConsumer with the event
                        // id and code 2, and errors go to an empty consumer, so a failed guest
                        // request updates no LiveData here.
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, Functions.emptyConsumer());
                        single.subscribe(observer);
                        disposables.add(observer);
                    }
                }
            }
            // Delegates to the fragment's static handler along with the clicked view.
            case 10 -> PrivaRioFragment.onAddPhotoClick((PrivaRioFragment) target, view);
            case 11 -> {
                PrivaRioOptionsPopup popup = (PrivaRioOptionsPopup) target;
                // Only dismisses; no listener is notified for this option.
                popup.dismiss();
            }
            case 12 -> {
                QuizQuestionFragment fragment = (QuizQuestionFragment) target;
                // Advances to the next question first, then hides the keyboard.
                fragment.getViewModel().move(QuizMoveDirection.NEXT);
                FragmentExtensionsKt.hideViewKeyboard(fragment);
            }
            case 13 -> {
                UncompletedQuizFragment fragment = (UncompletedQuizFragment) target;
                // Reloads the uncompleted quizzes for the component in the arguments, passing true
                // through to loadQuizzes.
                fragment.getViewModel().loadQuizzes(fragment.getArgs().component, true);
            }
            case 14 -> {
                ResourcesFragment fragment = (ResourcesFragment) target;
                // Reloads categories for the component held in the navigation arguments.
                fragment.getViewModel().loadCategories(fragment.getArgs().getComponent());
            }
            case 15 -> {
                SpeakersFragment fragment = (SpeakersFragment) target;
                fragment.getViewModel().loadSpeakers();
            }
            case 16 -> {
                Fragment fragment = (TreasureHuntFragment) target;
                Context context = fragment.getContext();
                // The same request code is put in the intent extra and used for
                // startActivityForResult, so the scan result comes back to this fragment's
                // onActivityResult with that code.
                Intent intent = new Intent(context, QrReaderActivity.class);
                intent.putExtra("extra_qr_request_code", 24421);
                fragment.startActivityForResult(intent, 24421);
            }
            case 17 -> {
                TreasureHuntOnboardingDialog dialog = (TreasureHuntOnboardingDialog) target;
                dialog.close();
            }
            case 18 -> {
                Fragment fragment = (EmailConfirmationFragment) target;
                // RESULT_OK (-1) is set before finish so the caller sees success; each getActivity
                // call is null-checked because a fragment not attached to an activity returns
                // null.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.setResult(-1);
                }
                Activity finishingActivity = fragment.getActivity();
                if (finishingActivity != null) {
                    finishingActivity.finish();
                }
            }
            case 19 -> {
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) target;
                NavController controller = NavHostFragment.findNavController(fragment);
                // Goes back one step in the navigation graph from the forgot-password screen.
                controller.navigateUp();
            }
            case 20 -> {
                Fragment fragment = (LoginFragment) target;
                Context context = fragment.getContext();
                // The LinkedIn screen is started for a result with its own request code, which
                // comes back to the login fragment's onActivityResult.
                fragment.startActivityForResult(new Intent(context, LinkedInActivity.class), 6742);
            }
            case 21 -> {
                Fragment fragment = (RegisterFragment) target;
                View root = fragment.getView();
                // Toggles between hidden and visible password text
                if (((MaterialEditText) (root == null ? null
                        : root.findViewById(R.id.register_password_edit_text))).getTransformationMethod() == null) {
                    // A null transformation method means the text shows in clear, so it gets a
                    // PasswordTransformationMethod; any other method is removed.
                    View toggleRoot = fragment.getView();
                    ((MaterialEditText) (toggleRoot == null ? null
                            : toggleRoot.findViewById(R.id.register_password_edit_text)))
                            .setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    View toggleRoot = fragment.getView();
                    ((MaterialEditText) (toggleRoot == null ? null
                            : toggleRoot.findViewById(R.id.register_password_edit_text))).setTransformationMethod(null);
                }
                // After the toggle the cursor is put at the end of the text, e.g. after 8 typed
                // characters the selection becomes 8; an absent Editable gives position 0.
                View selectionRoot = fragment.getView();
                EditText passwordText = (MaterialEditText) (selectionRoot == null ? null
                        : selectionRoot.findViewById(R.id.register_password_edit_text));
                View textRoot = fragment.getView();
                Editable password = ((MaterialEditText) (textRoot != null
                        ? textRoot.findViewById(R.id.register_password_edit_text) : null)).getText();
                passwordText.setSelection(password != null ? password.length() : 0);
            }
            case 22 -> {
                DashboardFragment fragment = (DashboardFragment) target;
                fragment.onButtonClick();
            }
            case 23 -> {
                AccessCodePopup popup = (AccessCodePopup) target;
                // The popup's mode and the current access code text go to the listener; the popup
                // itself is not dismissed here.
                popup.getListener().onAccessCodeSubmitted(popup.getMode(), String.valueOf(popup.get_accessCodeEditText().getText()));
            }
            // Delegates to the fragment's static handler with the clicked view, which tells it
            // which option was tapped.
            case 24 -> SettingsFragment.onOptionClick((SettingsFragment) target, view);
            case 25 -> {
                PersonProfileLayout layout = (PersonProfileLayout) target;
                // tagsCollapsed picks the direction: when collapsed the group expands from the
                // collapsed-height dimension to expandedChipGroupHeight, otherwise it collapses
                // from its measured height back to that dimension.
                if (layout.tagsCollapsed) {
                    MeetingTagGroup group = (MeetingTagGroup) layout.findViewById(R.id.person_profile_chip_group);
                    int dimensionPixelSize = group.getResources()
                            .getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height);
                    Animation animation = new ExpandChipGroupAnimation(group, layout, dimensionPixelSize);
                    // Duration is 4 ms per density-independent pixel moved: e.g. expanded height
                    // 400 px, collapsed 100 px, density 2.0 gives (400 - 100) / 2 = 150, times 4 =
                    // 600 ms. The int cast drops any fraction before multiplying.
                    animation.setDuration((long) (int) ((layout.expandedChipGroupHeight - dimensionPixelSize)
                            / group.getContext().getResources().getDisplayMetrics().density) * 4);
                    group.startAnimation(animation);
                    ((ImageView) layout.findViewById(R.id.person_profile_tags_expand_button))
                            .setImageResource(R.drawable.icon_expand_less);
                } else {
                    MeetingTagGroup group = (MeetingTagGroup) layout.findViewById(R.id.person_profile_chip_group);
                    // The collapse starts from the group's current measured height rather than a
                    // stored value.
                    int measuredHeight = group.getMeasuredHeight();
                    int dimensionPixelSize = group.getResources()
                            .getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height);
                    Animation animation = new CollapseChipGroupAnimation(group, dimensionPixelSize, measuredHeight);
                    animation.setDuration((long) (int) ((measuredHeight - dimensionPixelSize)
                            / group.getContext().getResources().getDisplayMetrics().density) * 4);
                    group.startAnimation(animation);
                    ((ImageView) layout.findViewById(R.id.person_profile_tags_expand_button))
                            .setImageResource(R.drawable.icon_expand_more);
                }
                // XOR with true flips the flag after the animation has started, so the next click
                // runs the opposite branch.
                layout.tagsCollapsed ^= true;
            }
            case 26 -> {
                RatingLayout layout = (RatingLayout) target;
                // A null callback means no handler is set, and the click does nothing.
                Function0<Unit> onRateSessionClicked = layout.getOnRateSessionClicked();
                if (onRateSessionClicked != null) {
                    onRateSessionClicked.invoke();
                }
            }
            default -> {
                // Every unlisted actionId ends here, so the target must be a TimePickerDialog; the
                // click only triggers its vibration feedback.
                TimePickerDialog dialog = (TimePickerDialog) target;
                dialog.tryVibrate();
            }
        }
    }

    /**
     * A tap on the popup banner: logged with the banner's id before its page opens, as case 3
     * does for a component's banner.
     */
    public static void clickOnBanner(com.quaderel.domain.banner.model.BannerDomainModel banner, Context context) {
        // Uses the same event name and banner_id key as the Banner action, with id and URL read
        // through the domain model's getters.
        Bundle bundle = new Bundle();
        bundle.putInt("banner_id", banner.getId());
        AppAnalytics._firebaseAnalytics.logEvent("click_popup_banner", bundle);
        BrowserUtils.openUrl(context, banner.getUrl());
    }
}
