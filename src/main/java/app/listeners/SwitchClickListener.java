/*
 * Runs one of twenty-six click actions chosen by an integer fixed at construction, each applied to
 * a single bound target that the case casts to the type it expects. Most cases are one call on a
 * screen, popup or dialog, such as dismiss, close, refresh, move, open search or go back. A few
 * build their work inline: flipping the camera lens, opening the add-photo sheet, focusing a
 * comment field, logging a banner click, saving picked event tags, resending a confirmation email
 * and sending an inbox message. The request-building cases subscribe an RxJava Single with an
 * observer and add that observer to the view model's CompositeDisposable, so the view model can
 * dispose it later. Only the banner case uses the clicked view.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.extension.ActivityNavigationExtensions;
import com.quaderel.app.extension.ActivityTrackingExtensionsKt;
import com.quaderel.app.extension.AuthorizeCallback;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.firebase.analytics.ViewTag;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.camera.CameraActivity;
import com.quaderel.app.ui.event.agenda.session.discussion.popup.AlreNorOptionPopup;
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup;
import com.quaderel.app.ui.event.attendees.AttendeesFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.event.tickets.popup.TicketDialog;
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.inbox.thread.FenneLixFragment;
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup;
import com.quaderel.app.ui.global.search.SearchActivity;
import com.quaderel.app.ui.global.settings.licenses.LicensesFragment;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.app.ui.widget.filter.FilterDialogFragment;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase;
import com.quaderel.sephora.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.callbacks3.ActionDispatcher;
import analytics.AppAnalytics;
import banner.Banner;
import app.callback.MultiCallback;
import confirmation.EmailConfirmationFragmentArgs;
import confirmation.EmailConfirmationViewModel;
import confirmation.ResendEmailObserver;
import dialogs.BaseDialogFragment;
import app.dispatch2.CallbackDispatcher2;
import filter.FilterViewModel;
import inbox.CreateInboxThreadBody;
import inbox.CreateInboxThreadUseCase;
import inbox.SendInboxMessageBody;
import inbox.SendInboxMessageUseCase;
import fennelix.FenneLixViewModel;
import fennelix.MessageErrorHandler;
import fennelix.MessageSentHandler;
import fennelix.ThreadErrorHandler;
import io.fotoapparat.Fotoapparat;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import mapping.AgendaSessionMapper;
import app.network.NetworkErrorLiveData;
import app.editprofile.AddPhotoBottomSheet;
import app.registration.EmailConfirmationUseCase;
import app.registration.ResendEmailConfirmationDomainBody;
import app.mapping3.ResultMapperFunction;
import screens.ActionScreen;
import tagpicker.EventTagPickerActivityArgs;
import tagpicker.EventTagPickerViewModel;
import tagpicker.TagListItem;
import usertags.UpdateUserEventTagsDomainBody;
import browser.BrowserUtils;
import views.ViewVisibility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;

import org.joda.time.DateTime;
import kotlin.collections.CollectionsKt;

/**
 * Click listener shared by many screens; the selector picks which action runs on the target.
 */
public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Picks the branch of onClick: values 0 to 24 have their own case, and any other value takes
     * the default time-picker vibration.
     */
    public final int selector;
    /**
     * Object the action runs on; a target whose runtime type differs from the case's cast makes
     * onClick throw ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values as given, so a wrong pairing is only detected at click time.
     */
    public SwitchClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                SideNavigationManager console = (SideNavigationManager) this.target;
                MainActivity mainActivity = console._activity;
                // Launches from the manager's activity, tagged with the side-menu view tag and the
                // shared authorize callback instance.
                ActivityTrackingExtensionsKt.launchWithTracking(mainActivity, ViewTag.SideMenuViewTag.INSTANCE, AuthorizeCallback.INSTANCE);
                break;
            case 1:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                Fotoapparat fotoapparat = cameraActivity._fotoapparat;
                // The lens is chosen from the flag before the flag flips: with facingCamera true
                // the camera moves to the back lens and the flag becomes false, and the next tap
                // reverses both.
                fotoapparat.switchTo(cameraActivity.facingCamera ? LensPositionSelectorsKt.back()
                        : LensPositionSelectorsKt.front(), cameraActivity.getCameraConfiguration());
                cameraActivity.facingCamera ^= true;
                cameraActivity.setPendingCapture(false);
                break;
            case 2:
                AlreNorOptionPopup discussionOptionPopup = (AlreNorOptionPopup) this.target;
                AlreNorOptionPopup.OptionListener listener = discussionOptionPopup.getListener();
                // The popup's stored position is reported before the dismiss, so the listener runs
                // while the popup is still open.
                listener.onOptionSelected(discussionOptionPopup.position);
                discussionOptionPopup.dismiss();
                break;
            case 3:
                SessionReminderOptionsPopup optionsPopup = (SessionReminderOptionsPopup) this.target;
                // Closes the reminder popup without reporting any option.
                optionsPopup.dismiss();
                break;
            case 4:
                AttendeesFragment fragment5 = (AttendeesFragment) this.target;
                fragment5.showFilters();
                break;
            case 5:
                PelraVanAcceptedFragment matchingFragment = (PelraVanAcceptedFragment) this.target;
                matchingFragment.getViewModel().refresh(true);
                break;
            case 6:
                BralaVoThreadOptionPopup popup = (BralaVoThreadOptionPopup) this.target;
                // Closes the thread popup without reporting any option.
                popup.dismiss();
                break;
            case 7:
                PostBralaVoThreadFragment fragment4 = (PostBralaVoThreadFragment) this.target;
                // A new sheet is made on each tap, with the fragment set as its listener.
                AddPhotoBottomSheet addPhotoBottomSheet = new AddPhotoBottomSheet();
                addPhotoBottomSheet.setListener(fragment4);
                View view4 = fragment4.getView();
                // 0 is View.VISIBLE, so while the attachment frame is shown the sheet is told not
                // to show its remove option. The fragment's view must exist here, because the
                // lookup result is dereferenced.
                if (((FrameLayout) (view4 == null ? null : view4.findViewById(R.id.post_thread_attachment_frame_layout)))
                        .getVisibility() == 0) {
                    addPhotoBottomSheet.setShowRemoveAvatar(false);
                }
                FragmentManager fragmentManager = fragment4.getFragmentManager();
                // Throws NullPointerException before the sheet is shown when the fragment has no
                // fragment manager, such as when it is not attached.
                Objects.requireNonNull(fragmentManager);
                addPhotoBottomSheet.show(fragmentManager, "add_photo_dialog_fragment");
                FragmentExtensionsKt.hideViewKeyboard(fragment4);
                break;
            case 8:
                Fragment fragment3 = (BralaVoThreadFragment) this.target;
                // Focus is requested first so the keyboard opened next goes to the comment field.
                // The field lookup needs the view to exist, while the keyboard call checks for it
                // again.
                View view2 = fragment3.getView();
                ((MaterialEditText) (view2 == null ? null : view2.findViewById(R.id.thread_comment_edit_text)))
                        .requestFocus();
                View view3 = fragment3.getView();
                if (view3 != null) {
                    ViewVisibility.showKeyboard(view3);
                }
                break;
            case 9:
                EventInfoFragment fragment10 = (EventInfoFragment) this.target;
                // The event info is shown through the main view model, not by the fragment itself.
                fragment10.getMainViewModel().showEventInfo();
                break;
            case 10:
                QuizQuestionFragment fragment9 = (QuizQuestionFragment) this.target;
                fragment9.getViewModel().move(QuizMoveDirection.PREVIOUS);
                FragmentExtensionsKt.hideViewKeyboard(fragment9);
                break;
            case 11:
                Banner banner = (Banner) this.target;
                // The click is logged before the URL opens, with the banner id under "banner_id"
                // in the event bundle. The context for opening comes from the clicked view, not
                // the target.
                int bannerId = banner.id;
                Bundle bundle = new Bundle();
                bundle.putInt("banner_id", bannerId);
                FirebaseAnalytics bannerAnalytics = AppAnalytics._firebaseAnalytics;
                bannerAnalytics.logEvent("click_popup_banner", bundle);
                Context context = v.getContext();
                BrowserUtils.openUrl(context, banner.url);
                break;
            case 12:
                EventTagPickerActivity pickerActivity = (EventTagPickerActivity) this.target;
                EventTagPickerViewModel viewModel = pickerActivity.getViewModel();
                // The event id comes from the activity's intent extras and is read even when no
                // tags are loaded.
                int eventId = EventTagPickerActivityArgs.fromBundle(pickerActivity.getIntent().getExtras()).getEventId();
                List<TagListItem> tags = (List<TagListItem>) viewModel.tags.getValue();
                // With no tag list yet, nothing is sent and no analytics event is logged.
                if (tags != null) {
                    io.reactivex.disposables.CompositeDisposable compositeDisposable4 = viewModel.disposables;
                    UpdateUserEventTagsUseCase updateUserEventTagsUseCase = viewModel.get_updateUserEventTagsUseCase();
                    ArrayList<TagListItem> entries = new ArrayList<>();
                    // Keeps only entry items and drops items of every other TagListItem type.
                    for (TagListItem tagListItem : tags) {
                        if (tagListItem instanceof TagListItem.TagListItemEntry) {
                            entries.add(tagListItem);
                        }
                    }
                    // collectionSizeOrDefault returns a collection's own size, so the capacity
                    // equals the entry count. For example, a list of five items with three entries
                    // gives three picked tags and logs user_tags_picked as 3.
                    ArrayList<ProfileTagDomainModel> pickedTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (TagListItem entry : entries) {
                        pickedTags.add(entry.getTag());
                    }
                    int size = pickedTags.size();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("user_tags_picked", size);
                    FirebaseAnalytics tagAnalytics = AppAnalytics._firebaseAnalytics;
                    tagAnalytics.logEvent("pick_user_tags", bundle2);
                    UpdateUserEventTagsDomainBody updateUserEventTagsDomainBody =
                            new UpdateUserEventTagsDomainBody(eventId, pickedTags);
                    // The update is chained after the current-user Single through SingleFlatMap,
                    // so it starts only once the current user is emitted, and the whole chain is
                    // then passed to the use case's schedule.
                    io.reactivex.Single currentUser = updateUserEventTagsUseCase.repository.getCurrentUser();
                    ResultMapperFunction resultMapperFunction =
                            new ResultMapperFunction(updateUserEventTagsUseCase, updateUserEventTagsDomainBody, 13);
                    io.reactivex.Single j13 = updateUserEventTagsUseCase.schedule(new SingleFlatMap(currentUser, resultMapperFunction));
                    MultiCallback multiCallback = new MultiCallback(viewModel, 18);
                    ActionDispatcher actionDispatcher = new ActionDispatcher(viewModel, 15);
                    // Success goes to the MultiCallback and errors to the ActionDispatcher, both
                    // bound to the view model. Adding the observer to the view model's disposables
                    // lets disposing them cancel the update.
                    ConsumerSingleObserver consumerSingleObserver3 = new ConsumerSingleObserver<>(multiCallback, actionDispatcher);
                    j13.subscribe(consumerSingleObserver3);
                    compositeDisposable4.add(consumerSingleObserver3);
                }
                break;
            case 13:
                BaseDialogFragment dialog2 = (TicketDialog) this.target;
                dialog2.close();
                break;
            case 14:
                BaseDialogFragment dialog3 = (TreasureHuntPrizesDialog) this.target;
                dialog3.close();
                break;
            case 15:
                EmailConfirmationFragment fragment7 = (EmailConfirmationFragment) this.target;
                EmailConfirmationViewModel y02 = fragment7.getViewModel();
                // The email to resend to is the one in the fragment's navigation arguments.
                String str2 = fragment7.getArgs().email;
                io.reactivex.disposables.CompositeDisposable compositeDisposable3 = y02.disposables;
                EmailConfirmationUseCase emailConfirmationUseCase = y02.emailConfirmationUseCase;
                ResendEmailConfirmationDomainBody resendEmailConfirmationBody = new ResendEmailConfirmationDomainBody(str2);
                io.reactivex.Single j12 = (emailConfirmationUseCase
                        .resendEmailConfirmation(resendEmailConfirmationBody));
                NetworkErrorLiveData networkErrorLiveData = y02.networkState;
                NetworkErrorLiveData networkErrorLiveData2 = y02.progressState;
                ResendEmailObserver resendEmailObserver =
                        new ResendEmailObserver(y02, networkErrorLiveData, networkErrorLiveData2);
                // The network error and progress live data are handed to the observer, so a
                // failure and the loading state both reach the screen.
                j12.subscribe(resendEmailObserver);
                // Tracking the observer in the disposables means that disposing them stops a
                // resend still in flight from reporting back.
                compositeDisposable3.add(resendEmailObserver);
                break;
            case 16:
                LoginFragment fragment = (LoginFragment) this.target;
                fragment.selectTab(0);
                break;
            case 17:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                // Search opening is left to the dashboard fragment itself.
                dashboardFragment.openSearch();
                break;
            case 18:
                FenneLixFragment fragment6 = (FenneLixFragment) this.target;
                // The text is read from the comment field, which needs the fragment's view. An
                // empty message makes the click do nothing and leaves the field as it is.
                View view5 = fragment6.getView();
                String message = String.valueOf(((MaterialEditText) (view5 == null ? null : view5
                        .findViewById(R.id.inbox_message_comment_edit_text))).getText());
                if (message.length() > 0) {
                    // The field is cleared as soon as the text is captured, before either request
                    // is started.
                    View view6 = fragment6.getView();
                    ((MaterialEditText) (view6 == null ? null : view6
                            .findViewById(R.id.inbox_message_comment_edit_text))).setText("");
                    // Without a thread yet a new one is created, otherwise the message is posted to it
                    if (!fragment6.hasThreadId()) {
                        FenneLixViewModel x0 = fragment6.getFenneLixViewModel();
                        String userIds = fragment6.getArgs().userIds;
                        // A new thread needs the recipient ids from the arguments: a null string
                        // throws here, and parseIds converts it into the id list sent with the
                        // first message.
                        Objects.requireNonNull(userIds);
                        List ids = AgendaSessionMapper.parseIds(userIds);
                        io.reactivex.disposables.CompositeDisposable compositeDisposable = x0.disposables;
                        CreateInboxThreadUseCase createThreadUseCase = x0.get_createFenneLixUseCase();
                        CreateInboxThreadBody createBody = new CreateInboxThreadBody(message, ids);
                        io.reactivex.Single j10 = createThreadUseCase.schedule(createThreadUseCase.repository.createThread(createBody));
                        // Success and failure of thread creation go to handlers bound to the view
                        // model, and the observer joins the view model's disposables so it can be
                        // cancelled with them.
                        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(x0, 21);
                        ThreadErrorHandler threadErrorHandler = new ThreadErrorHandler(x0, 1);
                        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(callbackDispatcher2, threadErrorHandler);
                        j10.subscribe(consumerSingleObserver);
                        compositeDisposable.add(consumerSingleObserver);
                    } else {
                        FenneLixViewModel x02 = fragment6.getFenneLixViewModel();
                        int threadId = fragment6.threadId;
                        io.reactivex.disposables.CompositeDisposable compositeDisposable2 = x02.disposables;
                        SendInboxMessageUseCase sendMessageUseCase = x02.get_sendInboxMessageUseCase();
                        // The send time is the current moment as a Joda ISO 8601 string in the
                        // device's default time zone.
                        String dateTime = new DateTime().toString();
                        SendInboxMessageBody sendBody = new SendInboxMessageBody(message, threadId, dateTime);
                        // Posts to the existing thread id held by the fragment, scheduled through
                        // the send use case.
                        io.reactivex.Single j11 = sendMessageUseCase.schedule(sendMessageUseCase.repository.sendMessage(sendBody));
                        MessageSentHandler messageSentHandler = new MessageSentHandler(x02, 1);
                        MessageErrorHandler messageErrorHandler = new MessageErrorHandler(x02, 1);
                        ConsumerSingleObserver consumerSingleObserver2 = new ConsumerSingleObserver<>(messageSentHandler, messageErrorHandler);
                        j11.subscribe(consumerSingleObserver2);
                        // Tracked like the create path, so disposing the view model's disposables
                        // stops an unfinished send from reporting back.
                        compositeDisposable2.add(consumerSingleObserver2);
                    }
                }
                break;
            case 19:
                AccessCodePopup popup2 = (AccessCodePopup) this.target;
                popup2.dismiss();
                break;
            case 20:
                SearchActivity activity = (SearchActivity) this.target;
                // Leaving search goes through the activity's normal back handling.
                activity.onBackPressed();
                break;
            case 21:
                AutoCompleteTextView view = (MaterialAutoCompleteTextView) this.target;
                // Opens the suggestion list directly on tap, not only when typed text triggers it.
                view.showDropDown();
                break;
            case 22:
                Fragment fragment8 = (LicensesFragment) this.target;
                Context requireContext = fragment8.requireContext();
                // requireContext throws IllegalStateException when the fragment is not attached.
                // The started screen is the open source licenses activity from Google Play
                // services.
                fragment8.startActivity(
                        new Intent(requireContext, OssLicensesMenuActivity.class));
                break;
            case 23:
                FilterDialogFragment dialog = (FilterDialogFragment) this.target;
                // The dialog hands its items to the filter view model and closes.
                dialog.applyFilters();
                break;
            case 24:
                ActionScreen actionScreen = (ActionScreen) this.target;
                actionScreen.performAction();
                break;
            default:
                TimePickerDialog picker = (TimePickerDialog) this.target;
                // Selector 25 and any other value without its own case land here and ask the
                // picker to vibrate.
                picker.tryVibrate();
                break;
        }
    }
}
