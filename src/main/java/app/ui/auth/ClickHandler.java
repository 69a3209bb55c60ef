/*
 * Routes clicks from many unrelated screens through one listener class: each instance pairs a
 * target with an integer type, and onClick switches on the type, casts the target to the class
 * that branch expects and acts on it. Most branches forward to one method of a fragment, activity,
 * popup or dialog. A few do more work: sending a discussion question, checking or saving quiz
 * answers, navigating between sign-in screens with a packed view tag, and opening a see-all event
 * list. Type and target are fixed at construction, so a mismatched pair fails with a
 * ClassCastException only when the view is clicked.
 */
package app.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Switch;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AppAnalytics;
import banner.Banner;
import com.facebook.login.DeviceAuthDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.firebase.analytics.ViewTag;
import com.quaderel.app.ui.camera.CameraActivity;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;
import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.gamification.GamificationFragment;
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment;
import com.quaderel.app.ui.event.speakers.SpeakersFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment;
import com.quaderel.app.ui.event.venues.VenuesCategoriesFragment;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig;
import com.quaderel.app.ui.global.inbox.InboxFragment;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.global.settings.about.AboutApplicationFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.app.ui.widget.SwipeableViewPager;
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout;
import com.quaderel.app.ui.widget.eventlist.EventListType;
import com.quaderel.app.ui.widget.filter.FilterDialogFragment;
import com.quaderel.sephora.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import discussion.SendDiscussionQuestionObserver;
import discussionusecase.SendAlreNorPostUseCase;
import app.event.list.EventList;
import app.event.list.PaginatedEventList;
import functions.ViewModelFunction;
import panel.ActionPanel;
import quiz.QuizQuestionViewModel;
import quiz.QuizState;
import quiz.SaveQuizResponseObserver;
import quiz.QuizAnswerDomainModel;
import quiz.QuizQuestionDomainModel;
import quiz.QuizResponseDomainModel;
import quiz.SaveQuizResponseDomainBody;
import quizusecase.SaveQuizResponseUseCase;
import app.alrenor.SendAlreNorPostDomainBody;
import browser.BrowserUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Types 0 to 27 each have their own branch. Any other value, negative ones included, falls to the
 * ActionPanel branch, so the target must then be an ActionPanel.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the branch onClick runs, and never changes after construction.
     */
    public final int type;
    /**
     * The object the chosen branch acts on. Its runtime class must match the cast in that branch,
     * and every branch except the camera one rejects a null target before using it.
     */
    public final Object target;

    /**
     * The argument order is target first, then type, which is the reverse of the field order.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only the discussion-question branch uses this, and it stays null when that fragment has
        // no view.
        View switchView = null;
        switch (this.type) {
            case 0: {
                // Closes the Facebook login dialog through its own cancel(), the same path
                // DialogCancelListener takes when the dialog is cancelled.
                FacebookLoginDialog facebookLoginDialog = (FacebookLoginDialog) this.target;
                Intrinsics.checkNotNullParameter(facebookLoginDialog, "this$0");
                facebookLoginDialog.cancel();
                return;
            }
            case 1: {
                DeviceAuthDialog dialog = (DeviceAuthDialog) this.target;
                DeviceAuthDialog.Companion companion = DeviceAuthDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Only the SDK dialog's own cancel handling runs; this branch does nothing else.
                dialog.onCancelPressed();
                return;
            }
            case 2:
                // Passes both the activity and the clicked view to a static helper on the camera
                // activity.
                CameraActivity.takePicture((CameraActivity) this.target, view);
                return;
            case 3: {
                AddDiscussionQuestionFragment fragment = (AddDiscussionQuestionFragment) this.target;
                int defaultValue = AddDiscussionQuestionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Takes the event, component and session ids from the navigation arguments, and
                // the question text and anonymous switch from the current view. The question is
                // sent only if the text has non-whitespace content.
                AlreNorViewModel alreNorViewModel = fragment.getAlreNorViewModel();
                int eventId = fragment.getNavArgs().getEventId();
                int componentId = fragment.getNavArgs().getComponentId();
                int sessionId = fragment.getNavArgs().getSessionId();
                View editTextRoot = fragment.getView();
                String questionText = String.valueOf(((MaterialEditText) (editTextRoot == null ? null : editTextRoot.findViewById(R.id.add_question_edit_text))).getText());
                View switchRoot = fragment.getView();
                if (switchRoot != null) {
                    switchView = switchRoot.findViewById(R.id.add_question_send_anonymously_switch);
                }
                // The switch state becomes the anonymity flag in the request body.
                boolean isChecked = ((Switch) switchView).isChecked();
                Objects.requireNonNull(alreNorViewModel);
                // Blank input is dropped without feedback. For "   " the trimmed length is 0 and
                // nothing is sent; for " Hi " the check passes and the untrimmed " Hi " goes into
                // the body.
                if (StringsKt.trim(questionText).toString().length() > 0) {
                    CompositeDisposable compositeDisposable = alreNorViewModel.getDisposables();
                    SendAlreNorPostUseCase sendPostUseCase = alreNorViewModel.sendAlreNorPostUseCase;
                    SendAlreNorPostDomainBody sendAlreNorPostBody = new SendAlreNorPostDomainBody(eventId, componentId, sessionId, questionText, isChecked);
                    Objects.requireNonNull(sendPostUseCase);
                    // The request is built here and runs when the observer subscribes below.
                    Single request = sendPostUseCase.schedule(sendPostUseCase.repository.sendAlreNorPost(sendAlreNorPostBody));
                    // The observer gets the view model's loading and error LiveData, so progress
                    // and failures surface through them.
                    SendDiscussionQuestionObserver observer = new SendDiscussionQuestionObserver(alreNorViewModel, alreNorViewModel.loadingLiveData, alreNorViewModel.errorLiveData, NetworkObserverMode.ONLY_LOADING);
                    request.subscribe(observer);
                    // Adding the observer to the view model's CompositeDisposable ties the
                    // subscription to the view model, so disposing those disposables cancels a
                    // pending send.
                    compositeDisposable.add(observer);
                }
                return;
            }
            case 4: {
                SessionReminderOptionsPopup popup = (SessionReminderOptionsPopup) this.target;
                int classInit = SessionReminderOptionsPopup.CLASS_INIT;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // The listener hears the fixed 300000 value before the popup is dismissed.
                popup.listener.onReminderChanged(300000L);
                popup.dismiss();
                return;
            }
            case 5: {
                BralaVoThreadOptionPopup bralaVoThreadOptionPopup = (BralaVoThreadOptionPopup) this.target;
                int defaultFlag = BralaVoThreadOptionPopup.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bralaVoThreadOptionPopup, "this$0");
                BralaVoThreadOptionPopup.OptionListener threadOptionListener = bralaVoThreadOptionPopup.getListener();
                // A null listener means it was never set. The branch then throws an
                // uninitialized-property error before dismiss, so the popup stays open.
                if (threadOptionListener != null) {
                    threadOptionListener.onCopyLink(bralaVoThreadOptionPopup.getThreadId());
                    bralaVoThreadOptionPopup.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_listener");
                throw null;
            }
            case 6: {
                PostBralaVoThreadFragment fragment = (PostBralaVoThreadFragment) this.target;
                int defaultIndex = PostBralaVoThreadFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onCameraClick();
                return;
            }
            case 7: {
                BralaVoThreadFragment fragment = (BralaVoThreadFragment) this.target;
                int classInit = BralaVoThreadFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Edit mode is left before the keyboard is hidden.
                fragment.exitEditCommentMode();
                FragmentExtensionsKt.hideViewKeyboard(fragment);
                return;
            }
            case 8: {
                GamificationFragment fragment = (GamificationFragment) this.target;
                int defaultCode = GamificationFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // The same code 24420 goes both into the intent extra and into the request code.
                // The started activity can read it from its intent, and it comes back as the
                // request code in the fragment's onActivityResult.
                Intent intent = new Intent(context, QrReaderActivity.class).putExtra("extra_qr_request_code", 24420);
                fragment.startActivityForResult(intent, 24420);
                return;
            }
            case 9: {
                GamificationInfoDialogFragment fragment = (GamificationInfoDialogFragment) this.target;
                int classInit = GamificationInfoDialogFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeDialog();
                return;
            }
            case 10: {
                QuizQuestionFragment fragment = (QuizQuestionFragment) this.target;
                int initialIndex = QuizQuestionFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Picks one of two outcomes. If any question is still unanswered, the first one is
                // shown; otherwise the current question's responses are saved.
                QuizQuestionViewModel quizQuestionViewModel = fragment.getQuizQuestionViewModel();
                List<QuizQuestionDomainModel> list = quizQuestionViewModel._quizQuestions;
                if (list != null) {
                    // find the first question that has no response at all
                    Iterator<QuizQuestionDomainModel> it = list.iterator();
                    QuizQuestionDomainModel found;
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                        boolean noResponses = true;
                        // A question counts as unanswered when its responses map holds no non-null
                        // value, so both an empty map and a map holding only nulls qualify.
                        Iterator<QuizResponseDomainModel> responses = found.responses.values().iterator();
                        while (true) {
                            if (!responses.hasNext()) {
                                break;
                            } else if (responses.next() != null) {
                                noResponses = false;
                                break;
                            }
                        }
                        if (noResponses) {
                            break;
                        }
                    }
                    // getId() is boxed, so foundId is null exactly when the scan ran off the end.
                    // An empty or fully answered list therefore goes straight to the save branch.
                    Integer foundId = found == null ? null : Integer.valueOf(found.getId());
                    if (foundId != null) {
                        // Signals that unanswered questions remain, before moving to the first of
                        // them.
                        quizQuestionViewModel.stateLiveData.setValue(QuizState.UnansweredQuestions.INSTANCE);
                        List<QuizQuestionDomainModel> list2 = quizQuestionViewModel._quizQuestions;
                        if (list2 != null) {
                            int size = list2.size();
                            if (size > 0) {
                                // position is 1-based because it is incremented before
                                // get(position - 1). For three questions where only the first is
                                // answered, the loop stops at position 2 and publishes
                                // ShowQuestion(second question, 2, 3).
                                int position = 0;
                                do {
                                    position++;
                                    List<QuizQuestionDomainModel> list3 = quizQuestionViewModel._quizQuestions;
                                    if (list3 != null) {
                                        QuizQuestionDomainModel question = list3.get(position - 1);
                                        boolean unanswered = true;
                                        // Uses the same test as the first scan, so this loop stops
                                        // on the question that scan found.
                                        Iterator<QuizResponseDomainModel> questionResponses = question.responses.values().iterator();
                                        while (true) {
                                            if (!questionResponses.hasNext()) {
                                                break;
                                            } else if (questionResponses.next() != null) {
                                                unanswered = false;
                                                break;
                                            }
                                        }
                                        if (unanswered) {
                                            // The current question is set before the ShowQuestion
                                            // state is published, so observers of that state see
                                            // the matching current question.
                                            quizQuestionViewModel.setCurrentQuestion(question);
                                            androidx.lifecycle.MutableLiveData<QuizState.ShowQuestion> currentQuestionLiveData = quizQuestionViewModel.currentQuestionLiveData;
                                            List<QuizQuestionDomainModel> list4 = quizQuestionViewModel._quizQuestions;
                                            if (list4 != null) {
                                                currentQuestionLiveData.setValue(new QuizState.ShowQuestion(question, position, list4.size()));
                                                break;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                                        throw null;
                                    }
                                } while (position < size);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                            throw null;
                        }
                    } else if (!quizQuestionViewModel.isSaving.getAndSet(true)) {
                        CompositeDisposable disposables = quizQuestionViewModel.disposables;
                        SaveQuizResponseUseCase saveUseCase = quizQuestionViewModel.saveQuizResponseUseCase;
                        QuizQuestionDomainModel currentQuestion = quizQuestionViewModel._currentQuizQuestion;
                        if (currentQuestion != null) {
                            int questionId = currentQuestion.getId();
                            Map<QuizAnswerDomainModel, QuizResponseDomainModel> map = quizQuestionViewModel._quizAnswerResponseMap;
                            if (map != null) {
                                // The body carries the current question's id and a list copy of
                                // the map's responses, in the map's iteration order.
                                List responseList = CollectionsKt.toList(map.values());
                                SaveQuizResponseDomainBody body = new SaveQuizResponseDomainBody(questionId, responseList);
                                Single saveRequest = saveUseCase.schedule(saveUseCase.repository.saveQuizResponse(body));
                                ViewModelFunction function = new ViewModelFunction(quizQuestionViewModel, 1);
                                // SingleFlatMap applies ViewModelFunction, built with argument 1,
                                // to the save's success value, so the observer receives the result
                                // of that follow-up Single rather than the raw save response.
                                Single flatMapped = new SingleFlatMap(saveRequest, function);
                                // This branch uses NetworkObserverMode.ALL, while the
                                // discussion-question branch uses ONLY_LOADING.
                                SaveQuizResponseObserver observer = new SaveQuizResponseObserver(quizQuestionViewModel, quizQuestionViewModel.loadingLiveData, quizQuestionViewModel.errorLiveData, NetworkObserverMode.ALL);
                                flatMapped.subscribe(observer);
                                disposables.add(observer);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("_quizAnswerResponseMap");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("_currentQuizQuestion");
                            throw null;
                        }
                    }
                    // Runs after either outcome, including when a save was already in progress.
                    FragmentExtensionsKt.hideViewKeyboard(fragment);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                throw null;
            }
            case 11: {
                ResourcesCategoryFragment fragment = (ResourcesCategoryFragment) this.target;
                int classInit = ResourcesCategoryFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The category id comes from the fragment's navigation arguments, so the view
                // model opens the category this screen was launched for.
                fragment.getResourcesViewModel().openCategory(fragment.getNavArgs().categoryId);
                return;
            }
            case 12: {
                // Here the target is the banner data itself, not a screen, and its url is opened.
                Banner banner = (Banner) this.target;
                int classInit = SpeakersFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(banner, "$banner");
                // Uses the clicked view's context rather than a fragment's, so the branch needs
                // nothing beyond the view and the banner.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                BrowserUtils.openUrl(context, banner.url);
                return;
            }
            case 13: {
                EventTagPickerActivity activity = (EventTagPickerActivity) this.target;
                int defaultIndex = EventTagPickerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putInt("user_tags_picked", 0);
                FirebaseAnalytics firebaseAnalytics = AppAnalytics._firebaseAnalytics;
                // The analytics event is logged before finishPicking. If the shared analytics
                // instance was never set, the branch throws and picking is not finished.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("pick_user_tags", bundle);
                    activity.finishPicking();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_firebaseAnalytics");
                throw null;
            }
            case 14: {
                TreasureHuntFragment fragment = (TreasureHuntFragment) this.target;
                int classInit = TreasureHuntFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only hides the info; nothing else about the treasure hunt changes.
                fragment.setInfoVisible(false);
                return;
            }
            case 15: {
                VenuesCategoriesFragment fragment = (VenuesCategoriesFragment) this.target;
                int noFlags = VenuesCategoriesFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Works the same way as the resources branch, with the venues view model and this
                // fragment's category id.
                fragment.getVenuesViewModel().openCategory(fragment.getNavArgs().categoryId);
                return;
            }
            case 16: {
                EmailConfirmationFragment fragment = (EmailConfirmationFragment) this.target;
                int classInit = EmailConfirmationFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // setPopUpTo with inclusive set to true pops the back stack up to and including
                // the loginFragment entry before navigating. The login screen reached from here
                // therefore replaces any earlier one instead of stacking on it.
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.loginFragment, true).build();
                ViewTag sourceViewTag = fragment.getArgs().viewTag;
                NavController controller = NavHostFragment.findNavController(fragment);
                Bundle bundle = new Bundle();
                // The view tag is stored as Parcelable if ViewTag implements that, otherwise as
                // Serializable. If it implements neither, the branch throws
                // UnsupportedOperationException before navigating.
                if (Parcelable.class.isAssignableFrom(ViewTag.class)) {
                    bundle.putParcelable("source_view_tag", (Parcelable) sourceViewTag);
                } else {
                    if (!Serializable.class.isAssignableFrom(ViewTag.class)) {
                        throw new UnsupportedOperationException(ViewTag.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("source_view_tag", (Serializable) sourceViewTag);
                }
                bundle.putInt("event_id", -1);
                controller.navigate(R.id.action_emailConfirmationFragment_to_loginFragment, bundle, navOptions, null);
                return;
            }
            case 17: {
                LoginFragment fragment = (LoginFragment) this.target;
                int classInit = LoginFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireArguments() throws when the fragment has no arguments, so this click
                // works only if the login screen was opened with its navigation arguments.
                ViewTag sourceViewTag = login.LoginFragmentArgs.fromBundle(fragment.requireArguments()).getViewTag();
                NavController controller = NavHostFragment.findNavController(fragment);
                Bundle bundle = new Bundle();
                if (Parcelable.class.isAssignableFrom(ViewTag.class)) {
                    bundle.putParcelable("source_view_tag", (Parcelable) sourceViewTag);
                } else {
                    if (!Serializable.class.isAssignableFrom(ViewTag.class)) {
                        throw new UnsupportedOperationException(ViewTag.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("source_view_tag", (Serializable) sourceViewTag);
                }
                // Null options leave back-stack handling to the action's own definition in the
                // navigation graph.
                controller.navigate(R.id.action_loginFragment_to_forgotPasswordFragment, bundle, null, null);
                return;
            }
            case 18: {
                RegisterFragment fragment = (RegisterFragment) this.target;
                int classInit = RegisterFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Moves the registration flow to step 0 through the fragment's own step handling.
                fragment.goToStep(0);
                return;
            }
            case 19: {
                InboxFragment fragment = (InboxFragment) this.target;
                int classInit = InboxFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // ActionOnlyNavDirections carries just the action id, so the destination receives
                // no arguments.
                FragmentExtensionsKt.navigate(fragment, new ActionOnlyNavDirections(R.id.action_inboxFragment_to_addFenneLixFragment), null, null);
                return;
            }
            case 20: {
                // Moves the onboarding pager with ViewPager.arrowScroll, which picks the
                // neighbouring page from the given direction constant.
                OnboardingActivity activity = (OnboardingActivity) this.target;
                int classInit = OnboardingActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((SwipeableViewPager) activity.findViewById(R.id.onboarding_view_pager)).arrowScroll(66);
                return;
            }
            case 21: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                int classInit = SettingsFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensionsKt.navigate(fragment, new ActionOnlyNavDirections(R.id.action_settingsFragment_to_changePasswordFragment), null, null);
                return;
            }
            case 22: {
                AboutApplicationFragment aboutApplicationFragment = (AboutApplicationFragment) this.target;
                int defaultFlag = AboutApplicationFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(aboutApplicationFragment, "this$0");
                Context context = aboutApplicationFragment.getContext();
                // Dials only while the fragment is attached. A detached fragment has no context,
                // and the click then does nothing.
                if (context != null) {
                    BrowserUtils.dialPhoneNumber(context, "+12025550142");
                    return;
                }
                return;
            }
            case 23: {
                ChangeEmailFragment fragment = (ChangeEmailFragment) this.target;
                int defaultValue = ChangeEmailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Submission and any validation are left entirely to the fragment.
                fragment.submitChangeEmail();
                return;
            }
            case 24: {
                ChangePasswordFragment fragment = (ChangePasswordFragment) this.target;
                int classInit = ChangePasswordFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.submit();
                return;
            }
            case 25: {
                QrReaderActivity activity = (QrReaderActivity) this.target;
                int classInit = QrReaderActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closing is delegated to the activity rather than calling finish() here.
                activity.closeReader();
                return;
            }
            case 26: {
                EventHorizontalListLayout layout = (EventHorizontalListLayout) this.target;
                int classInit = EventHorizontalListLayout.CLASS_INIT;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                // Each layout is bound to one list type. The three handled types build different
                // SeeAllEventsConfig values, and any other type ignores the click; each handled
                // type needs the callbacks and view type to be set.
                EventListType eventListType = layout._viewType;
                if (eventListType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_viewType");
                    throw null;
                }
                switch (eventListType) {
                    case MY_EVENTS: {
                        EventHorizontalListLayout.HorizontalEventListCallback horizontalEventListCallback = layout._hostCallbacks;
                        if (horizontalEventListCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_hostCallbacks");
                            throw null;
                        }
                        EventListType viewType = layout._viewType;
                        if (viewType == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_viewType");
                            throw null;
                        }
                        EventList eventList = layout._eventList;
                        if (eventList != null) {
                            // MY_EVENTS passes only the list name and type, and leaves the id and
                            // location slots null.
                            horizontalEventListCallback.onSeeAllClicked(new SeeAllEventsConfig(eventList.name, viewType, null, null, 12));
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("_eventList");
                        throw null;
                    }
                    case PAGINATED_EVENTS: {
                        EventHorizontalListLayout.HorizontalEventListCallback horizontalEventListCallback = layout._hostCallbacks;
                        if (horizontalEventListCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_hostCallbacks");
                            throw null;
                        }
                        EventListType viewType = layout._viewType;
                        if (viewType == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_viewType");
                            throw null;
                        }
                        PaginatedEventList paginatedEventList = layout._paginatedEventList;
                        if (paginatedEventList != null) {
                            Integer listId = paginatedEventList.listId;
                            // The paginated list must carry a non-null listId here; a null id
                            // throws before the callback runs.
                            Intrinsics.checkNotNull(listId);
                            horizontalEventListCallback.onSeeAllClicked(new SeeAllEventsConfig(paginatedEventList.name, viewType, listId, null, 8));
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("_paginatedEventList");
                        throw null;
                    }
                    case EVENTS_NEAR_YOU: {
                        EventHorizontalListLayout.HorizontalEventListCallback horizontalEventListCallback = layout._hostCallbacks;
                        if (horizontalEventListCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_hostCallbacks");
                            throw null;
                        }
                        EventListType viewType = layout._viewType;
                        if (viewType == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_viewType");
                            throw null;
                        }
                        PaginatedEventList paginatedEventList = layout._paginatedEventList;
                        if (paginatedEventList != null) {
                            // Near-you lists pass the list's location instead of an id.
                            horizontalEventListCallback.onSeeAllClicked(new SeeAllEventsConfig(paginatedEventList.name, viewType, null, paginatedEventList.location, 4));
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("_paginatedEventList");
                        throw null;
                    }
                    default:
                        break;
                }
                return;
            }
            case 27: {
                FilterDialogFragment fragment = (FilterDialogFragment) this.target;
                int classInit = FilterDialogFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Applying the filters, and closing the dialog if that happens, are handled by the
                // fragment.
                fragment.applyFilters();
                return;
            }
            default: {
                // Reached for any type not matched above, so a wrong type value lands here and
                // fails at this cast unless the target is an ActionPanel.
                ActionPanel panel = (ActionPanel) this.target;
                int classInit = ActionPanel.CLASS_INIT;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                panel.performAction();
                return;
            }
        }
    }
}
