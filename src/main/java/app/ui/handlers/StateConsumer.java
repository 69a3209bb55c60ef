/*
 * Turns RxJava callbacks from four view models into state changes, with kind selecting the branch
 * and showError acting as a per-instance switch. Kinds 0 and 2 send a Throwable to the owner's
 * NetworkErrorLiveData. With showError set, they report in ALL mode and also set an Error state;
 * otherwise they use WITHOUT_OFFLINE. Kind 1 reacts to a Boolean by starting a new load of the
 * current BralaVo component and registering that subscription in the view model's
 * CompositeDisposable. The last kind marks a quiz as Completed.
 */
package app.ui.handlers;

import androidx.lifecycle.ViewModel;

import app.callbacks.ViewModelConsumer;

import attachments.AttachmentState;
import attachments.AttachmentUploader;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;
import com.quaderel.domain.component.model.ComponentDomainModel;

import bralavo.BralaVoLoadObserver;
import bralavo.BralaVoViewModel;
import app.agenda.BralaVoRepository;
import bralavo.domain.body.LoadBralaVoDomainBody;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.internal.Intrinsics;

import quiz.QuizState;
import com.quaderel.app.ui.event.quiz.QuizUIModel;
import com.quaderel.app.ui.event.quiz.QuizViewModel;

public final class StateConsumer implements Consumer {
    public final int kind;

    public final boolean showError;

    public final Object owner;

    public StateConsumer(boolean showError, ViewModel viewModel, int kind) {
        this.kind = kind;
        this.showError = showError;
        this.owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                boolean shouldShowError = showError;
                AlreNorViewModel viewModel = (AlreNorViewModel) owner;
                Throwable throwable = (Throwable) obj;
                // Only with showError does the post state become Error. Otherwise the post state
                // is left alone and the error is reported without the offline case.
                if (shouldShowError) {
                    app.network.NetworkErrorLiveData networkErrorLiveData = viewModel.showMessageEvent;
                    networkErrorLiveData.handleError(throwable, NetworkObserverMode.ALL);
                    viewModel.newPostState.setValue(DiscussionState.Error.INSTANCE);
                } else {
                    app.network.NetworkErrorLiveData networkErrorLiveData2 = viewModel.showMessageEvent;
                    networkErrorLiveData2.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                return;
            }
            case 1: {
                BralaVoViewModel viewModel = (BralaVoViewModel) owner;
                boolean shouldShowError = showError;
                Boolean loaded = (Boolean) obj;
                CompositeDisposable compositeDisposable = viewModel.disposables;
                BralaVoRepository repository = viewModel.repository;
                ComponentDomainModel componentDomainModel = viewModel.getComponent();
                // A null component means the Kotlin property _component was read before being set.
                // throwUninitializedPropertyAccessException throws, so the following throw null is
                // never reached.
                if (componentDomainModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_component");
                    throw null;
                } else {
                    // The load body takes the component's event id and its own id, so the
                    // component must be set before this consumer receives any item.
                    LoadBralaVoDomainBody responseBody = new LoadBralaVoDomainBody(componentDomainModel.getEventId(), componentDomainModel.getId());
                    Single single = viewModel.loadBralaVoUseCase.execute(responseBody);
                    SingleObserver observer;
                    Disposable disposable;
                    // When true, success goes to Consumers.ON_SUCCESS and errors to
                    // ViewModelConsumer kind 12. Otherwise BralaVoLoadObserver handles both,
                    // using the showError flag.
                    if (loaded.booleanValue()) {
                        ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver(io.reactivex.internal.functions.Functions.emptyConsumer(), new ViewModelConsumer(viewModel, 12));
                        observer = consumerObserver;
                        disposable = consumerObserver;
                    } else {
                        // The load observer receives the view model, the showError flag, the view
                        // model's loading and network-failure LiveData, and ALL mode.
                        BralaVoLoadObserver loadObserver = new BralaVoLoadObserver(viewModel, shouldShowError, viewModel.loadingLiveData, viewModel.networkFailureLiveData, NetworkObserverMode.ALL);
                        observer = loadObserver;
                        disposable = loadObserver;
                    }
                    // Each branch's observer also serves as the Disposable. Adding it to the view
                    // model's CompositeDisposable right after subscribing ties the load's lifetime
                    // to the disposal of the view model's subscriptions.
                    single.subscribe(observer);
                    compositeDisposable.add(disposable);
                    return;
                }
            }
            case 2: {
                boolean shouldShowError = showError;
                AttachmentUploader uploader = (AttachmentUploader) owner;
                Throwable throwable = (Throwable) obj;
                // The attachment state moves to Error before the error is reported, and only when
                // showError is set.
                if (shouldShowError) {
                    uploader.state.setValue(AttachmentState.Error.INSTANCE);
                    app.network.NetworkErrorLiveData networkErrorLiveData3 = uploader.networkErrors;
                    networkErrorLiveData3.handleError(throwable, NetworkObserverMode.ALL);
                } else {
                    app.network.NetworkErrorLiveData networkErrorLiveData4 = uploader.networkErrors;
                    networkErrorLiveData4.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                return;
            }
            default: {
                boolean shouldShowError = showError;
                QuizViewModel viewModel = (QuizViewModel) owner;
                Boolean result = (Boolean) obj;
                // The quiz is marked Completed only when showError is true; the Boolean item
                // itself is not read.
                if (shouldShowError) {
                    viewModel.uiModel.setValue(QuizUIModel.Completed.INSTANCE);
                }
                return;
            }
        }
    }

    /**
     * Shortcut fixed to kind 1, the BralaVo reload branch, with the view model as owner.
     */
    public StateConsumer(BralaVoViewModel viewModel, boolean showError) {
        this.kind = 1;
        this.owner = viewModel;
        this.showError = showError;
    }
}
