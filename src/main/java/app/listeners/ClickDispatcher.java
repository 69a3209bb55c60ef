/*
 * Routes a view click to one of twenty-one actions chosen by the integer type fixed at
 * construction, each acting on the target object stored with it. Types 0 through 19 each cast the
 * target to one screen, popup, dialog or activity class and call into it, while any other type
 * treats the target as a time picker dialog. Several branches build a request from view-model
 * state, subscribe an observer to the resulting Single and add that observer to the view model's
 * CompositeDisposable, so results arrive through the view model's observers instead of being
 * returned here. A target whose class does not match its type fails with a ClassCastException only
 * when the click happens.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import analytics.AppAnalytics;
import app.mapping3.UnavailabilityViewModel;
import app.mapping3.ResultMapperFunction;
import availabilitybody.UpdateAvailabilityBody;
import availabilityrepo.AvailabilityRepository;
import availabilityslot.AvailabilitySlot;
import app.pelravan.ActionPelraVanFragmentToChoosePersonFragment;
import callbacks.ResultConsumer;
import io.reactivex.disposables.CompositeDisposable;
import errors.ErrorConsumer;
import com.quaderel.domain.event.model.EventDomainModel;
import domain.event.EventIdDomainBody;
import bralavo.domain.body.EditBralaVoThreadDomainBody;
import bralavo.domain.body.PostBralaVoThreadDomainBody;
import feedwallobserver.EditBralaVoThreadObserver;
import feedwallobserver.PostBralaVoThreadObserver;
import feedwallusecase.EditBralaVoThreadUseCase;
import feedwallusecase.PostBralaVoThreadUseCase;
import gamification.GamificationToMyQrDirections;
import io.reactivex.Single;
import browser.BrowserUtils;
import whitelist.WhiteListObserver;
import whitelist.WhiteListViewModel;
import whitelistusecase.WhiteListUseCase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.camera.CameraActivity;
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup;
import com.quaderel.app.ui.event.availability.AvailabilityFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment;
import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.app.ui.event.gamification.GamificationFragment;
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment;
import com.quaderel.app.ui.event.privario.details.PhotoFragment;
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import com.quaderel.app.ui.global.search.SearchActivity;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.global.settings.about.AboutApplicationFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.event.model.EventColorsDomainModel;
import com.quaderel.sephora.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;
import java.util.Objects;

/**
 * One instance serves one clickable view. Whoever creates it picks the pairing of target and type,
 * and nothing in this class checks that pairing before onClick casts the target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 19 have their own cases, and every other value,
     * negative ones included, falls to the time picker branch.
     */
    public final int type;
    /**
     * The object the click acts on. Its runtime class must match the class that the branch for
     * type casts it to.
     */
    public final Object target;

    /**
     * The parameters come in the order target then type, the reverse of the field declarations, so
     * callers must keep that order.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends with return, so exactly one branch runs per click and none falls through
        // into the next.
        switch (type) {
            case 0: {
                SideNavigationManager manager = (SideNavigationManager) target;
                manager.moveToHomeFragment();
                return;
            }
            case 1: {
                CameraActivity activity = (CameraActivity) target;
                activity.takePicture(view);
                return;
            }
            case 2: {
                CheckInFragment fragment = (CheckInFragment) target;
                Context context = fragment.getContext();
                Intent intent = new Intent(context, QrReaderActivity.class);
                // the same request code is passed to the reader and used for the result
                intent.putExtra("extra_qr_request_code", 24424);
                // The source from the fragment's check-in args is passed to the reader together
                // with the request code.
                intent.putExtra("extra_check_in_source", fragment.getCheckInArgs().getSource());
                // Because the reader is started through the fragment and not its activity, the
                // result is delivered to the fragment's onActivityResult with this same request
                // code.
                fragment.startActivityForResult(intent, 24424);
                return;
            }
            case 3: {
                SessionReminderOptionsPopup popup = (SessionReminderOptionsPopup) target;
                // 15 minutes in milliseconds
                popup.listener.onReminderChanged(900000L);
                popup.dismiss();
                return;
            }
            case 4: {
                AvailabilityFragment fragment = (AvailabilityFragment) target;
                UnavailabilityViewModel viewModel = fragment.getViewModel();
                List<AvailabilitySlot> slots = fragment.getSelectedSlots();
                // When no day is selected, no request is sent and the selected slots that were
                // just read are not used.
                pelravan.PelraVanDay event = viewModel.selectedDay.getValue();
                if (event != null) {
                    CompositeDisposable disposables = viewModel.disposables;
                    AvailabilityRepository repository = viewModel.availabilityRepository;
                    String timeZone = viewModel.timeZoneProvider.getTimeZone();
                    // A null time zone throws a NullPointerException here, before any request is
                    // built or subscribed.
                    Objects.requireNonNull(timeZone);
                    Single update = repository.updateAvailability(new UpdateAvailabilityBody(slots, event, timeZone));
                    ResultMapperFunction mapper = new ResultMapperFunction(viewModel, event, 0);
                    // The mapper runs on the success value of the update and returns the next
                    // Single. The consumers therefore see a result only after both steps succeed,
                    // and an error from either step goes to onError.
                    Single mapped = new SingleFlatMap(update, mapper);
                    ResultConsumer onSuccess = new ResultConsumer(viewModel, 7);
                    ErrorConsumer onError = new ErrorConsumer(viewModel, 7);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                    mapped.subscribe(observer);
                    // Adding the observer to the view model's CompositeDisposable lets disposing
                    // that composite cancel the request if it is still running.
                    disposables.add(observer);
                }
                return;
            }
            case 5: {
                PelraVanPendingFragment fragment = (PelraVanPendingFragment) target;
                ComponentDomainModel component = fragment.getArgs().component;
                int eventId = component.getEventId();
                int componentId = component.getId();
                // The choose-person screen receives the component and an attendee source built
                // from the component's event id and its own id.
                PelraVanPersonSourceDomainModel.Attendees attendees = new PelraVanPersonSourceDomainModel.Attendees(eventId,
                        componentId);
                FragmentExtensionsKt.navigate(fragment, new ActionPelraVanFragmentToChoosePersonFragment(component, attendees), null, null);
                return;
            }
            case 6: {
                PelraVanChoosePersonFragment fragment = (PelraVanChoosePersonFragment) target;
                fragment.onConfirmClicked();
                return;
            }
            case 7: {
                BralaVoCommentOptionPopup popup = (BralaVoCommentOptionPopup) target;
                popup.dismiss();
                return;
            }
            case 8: {
                BralaVoThreadOptionPopup popup = (BralaVoThreadOptionPopup) target;
                BralaVoThreadOptionPopup.Listener listener = popup._listener;
                // The listener gets the popup's thread before the popup is dismissed.
                listener.onThreadOptionClicked(popup.thread);
                popup.dismiss();
                return;
            }
            case 9: {
                PostBralaVoThreadFragment fragment = (PostBralaVoThreadFragment) target;
                // The keyboard is hidden first, so it closes whether validation passes, fails or
                // has no value yet.
                FragmentExtensionsKt.hideViewKeyboard(fragment);
                // The value comes from LiveData. Null means no validity is known, and the click
                // then does nothing more. False shows an error snackbar, and true sends the
                // message.
                Boolean isMessageValid = fragment.getThreadViewModel().isMessageValid.getValue();
                if (isMessageValid != null) {
                    if (isMessageValid) {
                        // A threadId of -1 means a new thread. Any other value, for example 42,
                        // takes the edit path, but the edit body takes its thread id from the view
                        // model and not from these args.
                        if (fragment.getArgs().threadId != -1) {
                            // editing an existing thread
                            BralaVoThreadViewModel viewModel = fragment.getThreadViewModel();
                            View fragmentView = fragment.getView();
                            // The message text is read directly from the edit text in the
                            // fragment's view at the moment of the click.
                            String message = String.valueOf(((MaterialEditText) (fragmentView == null ? null
                                    : fragmentView.findViewById(R.id.post_thread_edit_text))).getText());
                            AttachmentDomainModel attachment = fragment.attachment;
                            // With no attachment the id is null, and that null is passed into the
                            // body.
                            Integer attachmentId = attachment != null ? Integer.valueOf(attachment.getId()) : null;
                            CompositeDisposable disposables = viewModel.disposables;
                            EditBralaVoThreadUseCase useCase = viewModel.editBralaVoThreadUseCase;
                            EditBralaVoThreadDomainBody body = new EditBralaVoThreadDomainBody(viewModel.eventId, viewModel.componentId,
                                    viewModel.channelId, viewModel.threadId, attachmentId, message);
                            // The use case's applySchedulers wraps the repository call before
                            // subscription. The observer gets the view model together with its
                            // loading and network-failure LiveData, and it handles the outcome.
                            Single request = useCase.applySchedulers(useCase.repository.editBralaVoThread(body));
                            EditBralaVoThreadObserver observer = new EditBralaVoThreadObserver(viewModel, viewModel.loadingLiveData,
                                    viewModel.networkFailureLiveData);
                            request.subscribe(observer);
                            disposables.add(observer);
                        } else {
                            // posting a new thread
                            BralaVoThreadViewModel viewModel = fragment.getThreadViewModel();
                            View fragmentView = fragment.getView();
                            String message = String.valueOf(((MaterialEditText) (fragmentView == null ? null
                                    : fragmentView.findViewById(R.id.post_thread_edit_text))).getText());
                            AttachmentDomainModel attachment = fragment.attachment;
                            Integer attachmentId = attachment != null ? Integer.valueOf(attachment.getId()) : null;
                            CompositeDisposable disposables = viewModel.disposables;
                            PostBralaVoThreadUseCase useCase = viewModel.postBralaVoThreadUseCase;
                            PostBralaVoThreadDomainBody body = new PostBralaVoThreadDomainBody(viewModel.eventId, viewModel.componentId,
                                    viewModel.channelId, attachmentId, message);
                            // This repository call is wrapped by applySchedulers in the same way
                            // as the edit request.
                            Single request = useCase.applySchedulers(useCase.repository.postBralaVoThread(body));
                            PostBralaVoThreadObserver observer = new PostBralaVoThreadObserver(viewModel, viewModel.loadingLiveData,
                                    viewModel.networkFailureLiveData);
                            request.subscribe(observer);
                            disposables.add(observer);
                        }
                    } else {
                        String string = fragment.getResources().getString(R.string.bralavo_length_too_short_error);
                        // The error text comes from string resources and uses the red snackbar
                        // background. No request is made on this path.
                        FragmentExtensionsKt.showSnackbar(fragment, string, R.color.snackbar_red_background_color, null);
                    }
                }
                return;
            }
            case 10: {
                GamificationFragment fragment = (GamificationFragment) target;
                EventColorsDomainModel eventColors = fragment.getEventColors();
                // The event colors reach the QR screen through the navigation directions object.
                FragmentExtensionsKt.navigate(fragment, new GamificationToMyQrDirections(eventColors), null, null);
                return;
            }
            case 11: {
                GamificationQrDialogFragment dialog = (GamificationQrDialogFragment) target;
                dialog.closeDialog();
                return;
            }
            case 12: {
                PhotoFragment fragment = (PhotoFragment) target;
                fragment.setFullScreen(false);
                return;
            }
            case 13: {
                QrCodeUserGroupsSuccessDialog dialog = (QrCodeUserGroupsSuccessDialog) target;
                dialog.onConfirmClicked();
                return;
            }
            case 14: {
                RegisterFragment fragment = (RegisterFragment) target;
                fragment.register();
                return;
            }
            case 15: {
                WhiteListDialogFragment fragment = (WhiteListDialogFragment) target;
                // The view model comes from the fragment's lazy holder, so reading it here creates
                // it if nothing has accessed it yet.
                WhiteListViewModel viewModel = (WhiteListViewModel) fragment.viewModelLazy.getValue();
                int eventId = fragment.eventId;
                CompositeDisposable disposables = viewModel.disposables;
                WhiteListUseCase useCase = viewModel.whiteListUseCase;
                EventIdDomainBody body = new EventIdDomainBody(eventId);
                // Only the fragment's event id goes into the request body. The result comes back
                // through the WhiteListObserver registered below.
                Single request = useCase.applySchedulers(useCase.repository.bookmarkSession(body));
                WhiteListObserver observer = new WhiteListObserver(viewModel, viewModel.loadingLiveData, viewModel.networkFailureLiveData);
                request.subscribe(observer);
                disposables.add(observer);
                return;
            }
            case 16: {
                OnboardingActivity activity = (OnboardingActivity) target;
                Bundle bundle = new Bundle();
                bundle.putBoolean("was_skipped", true);
                FirebaseAnalytics analytics = AppAnalytics._firebaseAnalytics;
                // logs the skipped onboarding as completed
                analytics.logEvent("onboarding_completed", bundle);
                // The analytics event is logged first, and then the activity completes onboarding.
                activity.completeOnboarding();
                return;
            }
            case 17: {
                SearchActivity activity = (SearchActivity) target;
                activity.closeSearch();
                return;
            }
            case 18: {
                SettingsFragment fragment = (SettingsFragment) target;
                // The navigation uses an action id alone, so the change-email screen is opened
                // with no arguments.
                FragmentExtensionsKt.navigate(fragment,
                        new ActionOnlyNavDirections(R.id.action_settingsFragment_to_changeEmailFragment), null,
                        null);
                return;
            }
            case 19: {
                Fragment fragment = (AboutApplicationFragment) target;
                Context context = fragment.getContext();
                // Without a context, for example when the fragment is detached, the string is not
                // read and no link is opened.
                if (context != null) {
                    String string = fragment.getString(R.string.about_us_facebook_link);
                    BrowserUtils.openUrl(context, string);
                }
                return;
            }
            default: {
                // time picker confirm button
                TimePickerDialog dialog = (TimePickerDialog) target;
                // Vibration is tried before the listener is called and before the dialog closes.
                dialog.tryVibrate();
                TimePickerDialog.OnTimeSetListener callback = dialog.getOnTimeSetListener();
                // With no listener set the chosen time goes nowhere, but the dialog is still
                // dismissed below.
                if (callback != null) {
                    // The hour, minute and second all come from the selected time, which is read
                    // three times, once for each value.
                    callback.onTimeSet(dialog, dialog.getSelectedTime().getHour(), dialog.getSelectedTime().getMinute(), dialog.getSelectedTime().getSecond());
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
