/*
 * Serves as one View.OnClickListener shared by many screens. Each instance pairs a target object
 * with an integer code, and onClick switches on that code, casts the target to the screen, dialog,
 * popup, activity or view holder that code belongs to, and runs that owner's click action. Codes 0
 * to 28 each have their own branch, and every other value falls to the default branch, which
 * expects a PersonProfileLayout. The actions are navigation through the navigation component,
 * calls to listeners held by the target, dismissing popups or dialogs, reloads through view
 * models, the Facebook login, and starting the QR reader. Instances hold only their two final
 * fields, so one handler can serve repeated clicks.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import kotlin.collections.CollectionsKt;
import browser.BrowserUtils;
import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import app.dashboard.event.EventViewModel;
import app.editprofile.AddPhotoBottomSheet;
import app.inbox.FenneLixAdapter;
import app.inbox.MyMessageViewHolder;
import inboxmodel.InboxMessage;
import app.privario.PopupDismissHandler;
import io.reactivex.disposables.Disposable;
import com.quaderel.app.ui.event.agenda.generalschedule.ComponentMapperHost;
import app.taxi.ActionTaxiFragmentToTaxiOrderFragment;
import app.ui.animation2.PersonProfileView;
import app.ui.clicks.ActionAdminPanelToCheckIn;
import views.ViewVisibility;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.quaderel.app.extension.ActivityNavigationExtensions;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.event.admin.AdminPanelFragment;
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.popup.AlreNorOptionPopup;
import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionModerationDialog;
import com.quaderel.app.ui.event.banner.BannerActivity;
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment;
import com.quaderel.app.ui.event.privario.PrivaRioFragment;
import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup;
import com.quaderel.app.ui.event.qrcode.QrCodeFragment;
import com.quaderel.app.ui.event.quiz.popup.SurveyCompletionDialog;
import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment;
import com.quaderel.app.ui.event.taxi.TaxiFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.sephora.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import treasurehunt.TreasureHuntState;
import treasurehunt.TreasureHuntViewModel;

import java.util.List;

/**
 * Implements View.OnClickListener, so an instance can be passed straight to setOnClickListener;
 * the pair of fields alone decides what a click does.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Owner of the click action. Its runtime type must match the class that the clickType branch
     * casts to, otherwise onClick throws ClassCastException on the first click rather than at
     * construction.
     */
    public final Object target;
    /**
     * Branch selector: 0 to 28 each pick a dedicated case, and any other value, negative or above
     * 28, reaches the default branch and is treated as a PersonProfileLayout target.
     */
    public final int clickType;

    /**
     * Stores both values without checks, so a mismatched code only surfaces in onClick, and a null
     * target makes most branches throw from their Intrinsics null check.
     */
    public ClickHandler(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: new ClickHandler(taxiFragment, 19) jumps to case 19, casts to TaxiFragment and
        // navigates to the taxi order screen, while new ClickHandler(layout, 40) lands in the
        // default branch.
        switch (clickType) {
            case 28:
                // Lets callers wrap any no-argument Kotlin lambda; its return value is ignored.
                final Function0 listener = (Function0) target;
                

                Intrinsics.checkNotNullParameter(listener, "$listener");
                listener.invoke();
                break;
            case 27:
                final QrReaderActivity activity = (QrReaderActivity) target;
                

                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // The view model supplies both the check-out subscription and the QR result
                // LiveData used below.
                TreasureHuntViewModel qrReaderViewModel = activity.getQrReaderViewModel();
                
                // Dispose the running operation only while it is still active
                Disposable pending = null;
                // A null handle skips disposal entirely, and an already disposed one is left
                // alone; in every case the timeout state is still posted afterwards.
                Disposable disposableHandle = qrReaderViewModel.getCheckOutDisposable();
                if (disposableHandle != null) {
                    if (!disposableHandle.isDisposed()) {
                        pending = disposableHandle;
                    }
                    if (pending != null) {
                        pending.dispose();
                    }
                }

                // LiveData.setValue must run on the main thread, which holds because click
                // callbacks are delivered there.
                qrReaderViewModel.getQrResult().setValue(TreasureHuntState.CheckOutTimeout.INSTANCE);
                break;
            case 26:
                final AddPhotoBottomSheet sheet = (AddPhotoBottomSheet) target;
                

                Intrinsics.checkNotNullParameter(sheet, "this$0");
                
                // If no listener was set before the click, the access throws
                // UninitializedPropertyAccessException and closeSheet is never reached, so the
                // sheet stays open.
                AddPhotoBottomSheet.AddPhotoListener listener1 = sheet.listener;
                if (listener1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_addPhotoOptionsListener");
                    throw null;
                }
                // The camera callback runs first and the sheet closes only after it returns.
                listener1.onCameraClick();
                sheet.closeSheet();
                break;
            case 25:
                final SettingsFragment fragment = (SettingsFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An action-only direction carries no arguments, so the about-application screen
                // receives no bundle from this click.
                FragmentExtensionsKt.navigate(fragment,
                        new ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutApplicationFragment), null, null);
                break;
            case 24:
                // Handled by a static helper on UserProfileFragment, which also receives the
                // clicked view.
                UserProfileFragment.onMeetingButtonClick((UserProfileFragment) target, view);
                break;
            case 23:
                final MyMessageViewHolder holder = (MyMessageViewHolder) target;
                

                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Both callbacks and message must be set before the click; whichever is missing
                // first throws, and onMessageClicked runs only when both exist.
                FenneLixAdapter.FenneLixCallbacks callbacks = holder.callbacks;
                if (callbacks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_callbacks");
                    throw null;
                }
                InboxMessage message = holder.message;
                if (message == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_message");
                    throw null;
                }
                callbacks.onMessageClicked(message);
                break;
            case 22:
                final LoginFragment fragment1 = (LoginFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                // Clear any previous session before starting a new login
                LoginManager loginManager = LoginManager.getInstance();
                loginManager.logOut();
                CallbackManager callbackManager = fragment1.getFacebookCallbackManager();
                // Email is the only read permission requested.
                List permissions = CollectionsKt.listOf("email");
                FragmentActivity hostActivity = fragment1.getActivity();
                // A fragment that is not attached has no activity, so the login is refused with a
                // FacebookException instead of starting.
                if (hostActivity == null) {
                    throw new FacebookException(
                            Intrinsics.stringPlus("Cannot obtain activity context on the fragment ", fragment1));
                }
                // Permissions are validated before the request is built, so an invalid list stops
                // the flow before any login screen opens.
                // Results come back through the fragment's callback manager, which must be the one
                // its activity-result handling forwards to.
                loginManager.logInWithReadPermissions(fragment1, callbackManager, permissions);
                break;
            case 21:
                final GdprFragment fragment2 = (GdprFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Without a context the click does nothing; the URL is read from string resources,
                // so it can differ per locale or configuration.
                Context context = fragment2.getContext();
                if (context != null) {
                    String string = fragment2.getString(R.string.common_privacy_gdpr_url);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_privacy_gdpr_url)");
                    BrowserUtils.openUrl(context, string);
                }

                break;
            case 20:
                final ForgotPasswordFragment fragment3 = (ForgotPasswordFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // Submission is handled entirely inside the fragment.
                fragment3.submitEmail();
                break;
            case 19:
                final TaxiFragment fragment4 = (TaxiFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                // The component comes from this fragment's own navigation arguments and is
                // forwarded to the taxi order action; requireArguments throws
                // IllegalStateException when the fragment has no arguments bundle.
                FragmentExtensionsKt.navigate(
                        fragment4,
                        new ActionTaxiFragmentToTaxiOrderFragment(
                                app.taxi.TaxiFragmentArgs.fromBundle(fragment4.requireArguments()).getComponent(),
                                null
                        ),
                        null,
                        null
                );
                break;
            case 18:
                final SocialMediaFragment fragment5 = (SocialMediaFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                fragment5.reloadPosts();
                break;
            case 17:
                final SurveyCompletionDialog dialog = (SurveyCompletionDialog) target;
                

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.finishSurvey();
                break;
            case 16:
                final QrCodeFragment fragment6 = (QrCodeFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                // The code 24425 is sent both as the extra_qr_request_code extra and as the
                // request code, so the reader activity can read it and the result comes back to
                // this fragment's onActivityResult with the same code.
                Intent intent = new Intent(fragment6.getContext(), QrReaderActivity.class);
                intent.putExtra("extra_qr_request_code", 24425);
                fragment6.startActivityForResult(intent, 24425);
                break;
            case 15:
                final PrivaRioOptionsPopup popup4 = (PrivaRioOptionsPopup) target;
                

                Intrinsics.checkNotNullParameter(popup4, "this$0");
                // The dismiss listener is attached immediately before dismiss, so the
                // PopupDismissHandler built with this popup and code 0 runs as this popup closes.
                popup4.setOnDismissListener(new PopupDismissHandler(popup4, 0));
                popup4.dismiss();
                break;
            case 14:
                final PrivaRioFragment fragment7 = (PrivaRioFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                // Every click repeats the same call with a null first argument and false.
                fragment7.getViewModel().loadPhotos(null, false);
                break;
            case 13:
                final InteractiveMapFragment fragment8 = (InteractiveMapFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                fragment8.getInteractiveMapViewModel().refresh();
                break;
            case 12:
                final GamificationFriendDialogFragment fragment9 = (GamificationFriendDialogFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                // Only the friend's user id, read from the dialog's navigation arguments, is
                // passed to the profile action; requireArguments throws if the dialog has no
                // arguments.
                FragmentExtensionsKt.navigate(fragment9, new actions.ActionToUserProfile(
                        friendgamification.GamificationFriendArgs.fromBundle(fragment9.requireArguments()).getUser().getId()), null, null);
                break;
            case 11:
                final BralaVoThreadFragment fragment10 = (BralaVoThreadFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment10, "this$0");
                fragment10.loadThread(false);
                break;
            case 10:
                final BralaVoThreadOptionPopup popup3 = (BralaVoThreadOptionPopup) target;
                

                Intrinsics.checkNotNullParameter(popup3, "this$0");
                // Here the delete callback runs before dismiss, so a missing listener throws and
                // leaves the thread popup open; the comment popup below uses the opposite order.
                BralaVoThreadOptionPopup.OptionListener listener2 = popup3.getListener();
                if (listener2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_listener");
                    throw null;
                }
                listener2.onDelete(popup3.getThreadId());
                popup3.dismiss();

                break;
            case 9:
                final BralaVoCommentOptionPopup popup2 = (BralaVoCommentOptionPopup) target;
                

                Intrinsics.checkNotNullParameter(popup2, "this$0");
                // Dismissed before the listener check, so the popup closes even if the missing
                // listener then throws and the delete is never reported.
                popup2.dismiss();
                BralaVoCommentOptionPopup.OptionListener listener3 = popup2.getListener();
                if (listener3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_listener");
                    throw null;
                }
                listener3.onDelete(popup2.getCommentId());
                break;
            case 8:
                final PelraVanMeetingFragment fragment11 = (PelraVanMeetingFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment11, "this$0");
                // Focus moves to the clicked view before the other views change visibility.
                view.requestFocus();
                // Each lookup re-reads the fragment's root view; if it is null, the lookup yields
                // null and the not-null check throws with the view's name.
                View view2 = fragment11.getView();
                View view3;
                if (view2 == null) {
                    view3 = null;
                } else {
                    view3 = view2.findViewById(R.id.bm_meeting_other_time_slots_button);
                }
                Intrinsics.checkNotNullExpressionValue(view3, "bm_meeting_other_time_slots_button");
                // The other-time-slots button is hidden first, then the title and slot list are
                // shown, so the button gives way to the expanded list.
                ViewVisibility.hide(view3);
                view2 = fragment11.getView();
                if (view2 == null) {
                    view3 = null;
                } else {
                    view3 = view2.findViewById(R.id.bm_meeting_other_title_text_view);
                }
                Intrinsics.checkNotNullExpressionValue(view3, "bm_meeting_other_title_text_view");
                ViewVisibility.show(view3);
                view2 = fragment11.getView();
                if (view2 == null) {
                    view3 = null;
                } else {
                    view3 = view2.findViewById(R.id.bm_meeting_other_time_slots_recycler_view);
                }
                Intrinsics.checkNotNullExpressionValue(view3, "bm_meeting_other_time_slots_recycler_view");
                ViewVisibility.show(view3);
                break;
            case 7:
                final PelraVanAcceptedFragment fragment12 = (PelraVanAcceptedFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment12, "this$0");
                // A global action is reachable from any destination, so no fragment-specific
                // action id is needed here.
                FragmentExtensionsKt.navigate(
                        fragment12,
                        new ActionOnlyNavDirections(R.id.action_global_availabilityFragment),
                        null,
                        null
                );
                break;
            case 6:
                final BannerActivity activity1 = (BannerActivity) target;
                

                Intrinsics.checkNotNullParameter(activity1, "this$0");
                activity1.exitWithAnimation();
                break;
            case 5:
                final AddDiscussionQuestionModerationDialog dialog1 = (AddDiscussionQuestionModerationDialog) target;
                

                Intrinsics.checkNotNullParameter(dialog1, "this$0");
                dialog1.closeDialog();
                break;
            case 4:
                final AlreNorOptionPopup popup = (AlreNorOptionPopup) target;
                

                Intrinsics.checkNotNullParameter(popup, "this$0");
                // The popup's stored position is reported before dismiss; a missing listener
                // throws and leaves the popup shown.
                AlreNorOptionPopup.OptionListener optionListener = popup.getListener();
                if (optionListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_listener");
                    throw null;
                }
                optionListener.onOptionSelected(popup.position);
                popup.dismiss();
                break;
            case 3:
                // Handled by a static method on AlreNorFragment, which also receives the clicked
                // view.
                AlreNorFragment.onPostQuestionButtonClick((AlreNorFragment) target, view);
                break;
            case 2:
                final GeneralScheduleFragment fragment13 = (GeneralScheduleFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment13, "this$0");
                ComponentMapperHost viewModel = fragment13.getViewModel();
                // getValue returns null until the LiveData has been set, so clicks before the
                // component is loaded are ignored.
                ComponentDomainModel component = viewModel.componentLiveData.getValue();
                if (component != null) {
                    viewModel.loadSchedule(component);
                }
                break;
            case 1:
                final AdminPanelFragment fragment14 = (AdminPanelFragment) target;
                

                Intrinsics.checkNotNullParameter(fragment14, "this$0");
                // The check-in screen receives an Event source built from the event id of the
                // component in this fragment's arguments.
                ActionAdminPanelToCheckIn action = new ActionAdminPanelToCheckIn(
                        new CheckInUserSourceDomainModel.Event(
                                fragment14.getArgs().getComponent().getEventId()));
                FragmentExtensionsKt.navigate(
                        fragment14,
                        action,
                        null,
                        null
                );
                break;
            case 0:
                final SideNavigationManager manager = (SideNavigationManager) target;
                

                Intrinsics.checkNotNullParameter(manager, "this$0");
                // The activity field must be set before any click; otherwise this throws and
                // close() below is never reached.
                MainActivity activity2 = manager._activity;
                if (activity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_activity");
                    throw null;
                }
                NavDestination last = ActivityNavigationExtensions.findMainNavController(
                        activity2).getCurrentDestination();

                // Open the profile editor only if it is not already shown
                boolean navigatedToEdit;
                // Example: with the main nav controller on editProfileFragment, navigatedToEdit is
                // true and only close() runs; from any other destination, or with no current
                // destination, it navigates first, so repeated taps do not navigate to the editor
                // again.
                if (last != null && last.getId() == R.id.editProfileFragment) {
                    navigatedToEdit = true;
                } else {
                    navigatedToEdit = false;
                }

                if (!navigatedToEdit) {
                    ActionOnlyNavDirections editAction = new ActionOnlyNavDirections(R.id.action_global_editProfileFragment);
                    MainActivity activity3 = manager._activity;
                    if (activity3 != null) {
                        ActivityNavigationExtensions.navigate(activity3, editAction, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("_activity");
                        throw null;
                    }
                }

                // Runs on both paths, so the side navigation closes whether or not navigation
                // happened.
                manager.close();
                break;
            default:
                // Reached for any clickType outside 0 to 28.
                final PersonProfileLayout layout = (PersonProfileLayout) target;
                

                Intrinsics.checkNotNullParameter(layout, "this$0");
                // This branch only asks the listener to show its loading state; a listener that
                // was never set throws instead.
                PersonProfileView.LoadablePersonProfileView listener4 = layout._userProfileListener;
                if (listener4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_userProfileListener");
                    throw null;
                }
                listener4.showLoading();
                break;
        }
    }
}
