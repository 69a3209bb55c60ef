/*
 * Serves as an Rx Consumer, a transport schedule callback and a popup menu click listener, with
 * two object slots whose types depend on the path taken. accept() switches on kind and either
 * updates view-model LiveData, feeds a paging callback, starts a partners load, moves through quiz
 * questions, refreshes profile tags or writes to a DAO. The other entry points ignore kind:
 * onActivityResult forwards a login result and releases its launcher, onSchedule completes a
 * TaskCompletionSource, and onMenuItemClick removes an event from the user's list. Each path casts
 * target and payload to fixed types, so the creator must pair the right objects with the right
 * kind.
 */
package app.callback;

import android.content.Intent;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.data.repository.AgendaRepository;
import app.database.dao.PagedSessionDao;
import app.attendee.repository.AttendeeQuizRepository;
import com.google.android.datatransport.TransportScheduleCallback;
import app.alrenor.UpdateAlreNorPostLikeStatusDomainBody;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import editprofile.EditProfileCallbacks;
import app.editprofile.EditProfileViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;
import handlers.SharedHandlers;
import holders.StateHolder;
import login.LoginResultDelegate;
import app.discussion.nav.ResultMapper;
import mapping.AgendaSessionMapper;
import app.syveno.DeletePelraVanMeetingDomainBody;
import meetingdetails.MeetingDetailsEvent;
import meetingdetails.MeetingDetailsViewModel;
import app.meetings.MeetingsHost;
import io.reactivex.internal.operators.observable.ObservableMap;
import androidx.paging.ItemKeyedDataSource;
import app.partners.PartnersNetworkObserver;
import app.partners.PartnersViewModel;
import partners.LoadPartnersUseCase;
import countries.ProfileTagList;
import com.quaderel.app.ui.event.quiz.QuizViewModel;
import quiz.QuizQuestionDomainModel;
import quiz.SubmitQuizDomainBody;
import quiz.QuizState;
import app.quiz.ui.ScheduleFilterPresenter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import partnersbody.LoadPartnersDomainBody;
import results.ResultPayload;
import app.rx.SearchFriendsSource;
import shared.SharedState;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.facebook.internal.CallbackManagerImpl;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection;
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.sephora.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;
import java.util.Objects;

/**
 * Callback shared by several call sites; {@code kind} selects the action run by {@link #accept(Object)}.
 */
public final class MultiActionListener implements Consumer, TransportScheduleCallback, PopupMenu.OnMenuItemClickListener {
    /**
     * Only accept() reads this; cases 2 to 7, 9 and 10 are explicit, and any other value,
     * including 0, 1 and 8, runs the quiz submission default.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind is the last argument here, while the fields are assigned target first.
     */
    public MultiActionListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Uses the slot pair regardless of kind: pair.first must hold the result code as a Number and
     * pair.second the data Intent.
     */
    public void onActivityResult(Object obj) {
        LoginResultDelegate delegate = (LoginResultDelegate) this.target;
        LoginResultDelegate.LauncherSlot launcherHolder = (LoginResultDelegate.LauncherSlot) this.payload;
        Pair pair = (Pair) obj;
        CallbackManagerImpl.RequestCodeOffset requestCodeOffset = CallbackManagerImpl.RequestCodeOffset.Login;
        // The login request code is derived from the Login offset, so the handler treats this
        // result as a login result.
        delegate.resultHandler.onResult(requestCodeOffset.toRequestCode(), ((Number) pair.first).intValue(), (Intent) pair.second);
        LoginResultDelegate.Launcher launcher = launcherHolder.launcher;
        if (launcher != null) {
            launcher.unregister();
        }
        // The slot is cleared even when no launcher was set, which leaves it empty for the next
        // launch.
        launcherHolder.launcher = null;
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        // Declared outside the switch and used only by case 6, where it stays 0 if no question id
        // matches the current one.
        int currentIndex = 0;
        switch (kind) {
            case 2: {
                PelraVanMeetingDomainModel pelraVanMeeting = (PelraVanMeetingDomainModel) this.target;
                MeetingDetailsViewModel viewModel = (MeetingDetailsViewModel) this.payload;
                ComponentDomainModel component = (ComponentDomainModel) obj;
                // the meeting partner is whichever participant is not the current user
                UserDomainModel otherUser;
                // The comparison goes through Objects.equals, so a null sender id or null
                // logged-in user simply picks the sender.
                if (Objects.equals(pelraVanMeeting.getSender().getId(), viewModel.userRepository.getLoggedInUser())) {
                    otherUser = pelraVanMeeting.getReceiver();
                } else {
                    otherUser = pelraVanMeeting.getSender();
                }
                MutableLiveData meetingEvents = viewModel.meetingEvents;
                // Since this is LiveData.setValue, this consumer must run on the main thread.
                meetingEvents.setValue(new MeetingDetailsEvent.ShowMeeting(component, pelraVanMeeting, otherUser));
                return;
            }
            case 3: {
                SearchFriendsSource source = (SearchFriendsSource) this.target;
                ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadCallback) this.payload;
                List searchResult = (List) obj;
                // Hands the fetched list straight to the paging load callback, completing that
                // page load.
                callback.onResult(searchResult);
                return;
            }
            case 4: {
                PartnersViewModel viewModel = (PartnersViewModel) this.target;
                ComponentDomainModel component = (ComponentDomainModel) this.payload;
                // Unboxed in the if below, so a null value would throw a NullPointerException.
                Boolean isLoaded = (Boolean) obj;
                CompositeDisposable disposables = viewModel.compositeDisposable;
                LoadPartnersUseCase repository = viewModel.loadPartnersUseCase;
                int eventId = component.getEventId();
                int componentId = component.getId();
                LoadPartnersDomainBody request = new LoadPartnersDomainBody(eventId, componentId);
                // The request is keyed by the component's event id and component id.
                Single single = repository.execute(repository.repository.load(request));
                SingleObserver observer;
                Disposable disposable;
                // When the value is true, results go to the shared success handler and failures to
                // the partners error consumer. When it is false, the network observer reports both
                // network errors and network state to the view model's LiveData.
                if (isLoaded) {
                    SharedHandlers onSuccess = SharedHandlers.SUCCESS_HANDLER;
                    partners.PartnersErrorConsumer onError = new partners.PartnersErrorConsumer(viewModel);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    observer = consumerSingleObserver;
                    disposable = consumerSingleObserver;
                    single.subscribe(observer);
                } else {
                    PartnersNetworkObserver partnersNetworkObserver = new PartnersNetworkObserver(viewModel.networkErrorLiveData, viewModel.networkStateLiveData, NetworkObserverMode.ALL);
                    single.subscribe(partnersNetworkObserver);
                    observer = partnersNetworkObserver;
                    disposable = partnersNetworkObserver;
                }
                // Both kinds of observer are Disposables, so adding them to the composite lets
                // clearing the view model cancel the load.
                disposables.add(disposable);
                return;
            }
            case 5: {
                QuizViewModel viewModel = (QuizViewModel) this.target;
                ComponentDomainModel component = (ComponentDomainModel) this.payload;
                Boolean result = (Boolean) obj;
                // The Boolean value is cast but not used; every call reloads quizzes for the
                // component with false.
                viewModel.loadQuizzes(component, false);
                return;
            }
            case 6: {
                QuizMoveDirection moveDirection = (QuizMoveDirection) this.target;
                ScheduleFilterPresenter presenter = (ScheduleFilterPresenter) this.payload;
                Boolean response = (Boolean) obj;
                // The Boolean value is unused; only the move direction decides the step, and any
                // other direction changes nothing.
                switch (moveDirection) {
                    case PREVIOUS: {
                        int index = 0;
                        // Finds the position of the current question by comparing ids; if ids
                        // repeat, the last match wins.
                        for (Object question : presenter._quizQuestions) {
                            int nextIndex = index + 1;
                            int id = ((QuizQuestionDomainModel) question).getId();
                            if (id == presenter._currentQuizQuestion.getId()) {
                                currentIndex = index;
                            }
                            index = nextIndex;
                        }
                        // Example: ids [7, 8, 9] with current 9 give index 2, so question 8 at
                        // index 1 becomes current; on the first question nothing changes.
                        if (currentIndex > 0) {
                            presenter.setCurrentQuestion(presenter._quizQuestions.get(currentIndex - 1));
                            MutableLiveData<QuizState.Progress> questionState = presenter.quizState;
                            QuizQuestionDomainModel currentQuestion = presenter._currentQuizQuestion;
                            // Here currentIndex equals the new question's one-based position, so
                            // the example above reports progress 2 of 3.
                            questionState.setValue(new QuizState.Progress(currentQuestion, currentIndex, presenter._quizQuestions.size()));
                        }
                        break;
                    }
                    case NEXT: {
                        int index = 0;
                        for (Object question : presenter._quizQuestions) {
                            int nextIndex = index + 1;
                            int id = ((QuizQuestionDomainModel) question).getId();
                            if (id == presenter._currentQuizQuestion.getId()) {
                                currentIndex = index;
                            }
                            index = nextIndex;
                        }
                        // Example: ids [7, 8, 9] with current 7 give nextPosition 1, so question 8
                        // becomes current with progress 2 of 3.
                        int nextPosition = currentIndex + 1;
                        // On the last question nextPosition equals the size, so the state is left
                        // unchanged.
                        if (presenter._quizQuestions.size() > nextPosition) {
                            QuizQuestionDomainModel nextQuestion = presenter._quizQuestions.get(nextPosition);
                            presenter.setCurrentQuestion(nextQuestion);
                            presenter.quizState.setValue(new QuizState.Progress(nextQuestion, nextPosition + 1, presenter._quizQuestions.size()));
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 7: {
                EditProfileViewModel viewModel = (EditProfileViewModel) this.target;
                Observable tagVerifier = (Observable) this.payload;
                List tags = (List) obj;
                CompositeDisposable disposables = viewModel.getCompositeDisposable();
                ProfileTagList tagList = viewModel.tagList;
                // The new tags are stored on the tag list before its state cache is composed onto
                // the payload observable.
                tagList._tagList = tags;
                Observable verified = tagVerifier.compose(tagList.getTagStateCache());
                ResultMapper mapper = ResultMapper.IDENTITY_COUNTRY_STATE;
                ObservableMap mapped = new ObservableMap<>(verified, mapper);
                EditProfileCallbacks onNext = new EditProfileCallbacks(viewModel, 1);
                SharedHandlers onError = SharedHandlers.ERROR_HANDLER;
                // Emissions go to EditProfileCallbacks kind 1 and errors to the shared error
                // handler; completion and subscription callbacks do nothing. The subscription is
                // added to the view model's composite.
                disposables.add(mapped.subscribe(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                return;
            }
            case 9: {
                AgendaRepository repository = (AgendaRepository) this.target;
                UpdateAlreNorPostLikeStatusDomainBody body = (UpdateAlreNorPostLikeStatusDomainBody) this.payload;
                Integer newRating = (Integer) obj;
                PagedSessionDao discussionPostDao = repository.getPagedSessionDao();
                int postId = body.getPostId();
                boolean liked = body.isLiked();
                // The emitted value is the post's new rating and is stored together with the liked
                // flag from the request body.
                discussionPostDao.updateLikeStatus(postId, liked, newRating);
                return;
            }
            case 10: {
                MeetingsHost host = (MeetingsHost) this.target;
                DeletePelraVanMeetingDomainBody domainBody = (DeletePelraVanMeetingDomainBody) this.payload;
                Boolean isOk = (Boolean) obj;
                // Runs for any Boolean outcome and deletes the meeting's cached row by wrapping
                // its id in a one-element list.
                host.meetingDao.delete(AgendaSessionMapper.listOf(domainBody.getMeetingId()));
                return;
            }
            default: {
                AttendeeQuizRepository repository = (AttendeeQuizRepository) this.target;
                SubmitQuizDomainBody domainBody = (SubmitQuizDomainBody) this.payload;
                // The emitted Disposable is cast but otherwise unused; receiving it is the trigger
                // to record the submitted quiz id locally.
                Disposable disposable = (Disposable) obj;
                repository.attendeeDao.saveSubmission(domainBody.getQuizId());
                return;
            }
        }
    }

    @Override
    public void onSchedule(Exception exc) {
        TaskCompletionSource sink = (TaskCompletionSource) this.target;
        ResultPayload result = (ResultPayload) this.payload;
        SharedState state = StateHolder.CURRENT;
        // A non-null exception fails the task; otherwise the task succeeds with the stored
        // payload. Since a TaskCompletionSource completes only once, a second call would throw.
        if (exc != null) {
            sink.setException(exc);
        } else {
            sink.setResult(result);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        EventHorizontalListLayout.HostCallbacks hostCallbacks = (EventHorizontalListLayout.HostCallbacks) this.target;
        EventDomainModel event = (EventDomainModel) this.payload;
        int initMarker = EventHorizontalListLayout.CLASS_INIT;
        // Returning true marks the click as handled, but only for the delete item.
        if (menuItem.getItemId() == R.id.delete_event_from_my_events) {
            hostCallbacks.removeFromMyEvents(event);
            return true;
        }
        // Any other item id is left unhandled so that other menu handling can process it.
        return false;
    }
}
