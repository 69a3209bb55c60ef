/*
 * Starts a social-media news load for the view model's component, once it receives a Boolean that
 * selects the load mode. With no `lastId`, the channels are fetched first; with a `lastId`, an
 * already-completed `Single` stands in for that step. Either way, the step is flat-mapped into
 * `ChainStepFunction` branch 0, which fetches the news. True routes results to a load-more
 * observer, with errors sent to `loadMoreErrorLiveData` without offline mode. False uses the
 * initial-load observer, with errors sent to `errorLiveData` and all modes. The observer is then
 * added to the view model's disposables.
 */
package app.ui.rx;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.ComponentDomainModel;

import app.network.AbstractLiveDataObserver;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import app.socialmedia.LoadSocialMediaChannelsDomainBody;
import socialmedia.LoadSocialMediaChannelsUseCase;
import app.socialmedia.SocialMediaNewsMetaDomainModel;

public final class ComponentLoadConsumer implements Consumer {

    public final ComponentViewModel source;
    public final Long argument;
    public final boolean forceReload;

    public ComponentLoadConsumer(ComponentViewModel source, Long argument, boolean forceReload) {
        this.source = source;
        this.argument = argument;
        this.forceReload = forceReload;
    }

    @Override
    public final void accept(Object value) {
        ComponentViewModel viewModel = source;
        Long lastId = argument;
        boolean reload = forceReload;
        Boolean isLoaded = (Boolean) value;
        CompositeDisposable disposables = viewModel.disposables;
        Single start;
        if (lastId == null) {
            // Without a starting id the channels are loaded first.
            LoadSocialMediaChannelsUseCase channelsUseCase = viewModel.loadSocialMediaChannelsUseCase;
            ComponentDomainModel component = viewModel._component;
            int eventId = component.getEventId();
            int componentId = component.getId();
            LoadSocialMediaChannelsDomainBody body = new LoadSocialMediaChannelsDomainBody(eventId, componentId);
            start = channelsUseCase.schedule(channelsUseCase.repository.loadChannels(body));
        } else {
            // With a known `lastId` the channel request is skipped, but a value is still emitted
            // so that the `flatMap` below runs.
            start = Single.just(Boolean.TRUE);
        }
        // Branch 0 ignores the value it receives, so the channel result only controls when the
        // news request starts.
        Single news = start.flatMap(new ChainStepFunction(viewModel, lastId, 0));
        AbstractLiveDataObserver<SocialMediaNewsMetaDomainModel> receive;
        // The value is unboxed here, so it must be a non-null `Boolean`.
        if (isLoaded) {
            receive = new LoadMoreNewsObserver(reload, viewModel, viewModel.networkErrorLiveData,
                    viewModel.loadMoreErrorLiveData, NetworkObserverMode.WITHOUT_OFFLINE);
            news.subscribe(receive);
        } else {
            receive = new LoadNewsObserver(reload, viewModel, viewModel.networkErrorLiveData,
                    viewModel.errorLiveData, NetworkObserverMode.ALL);
            news.subscribe(receive);
        }
        // Adding the observer after subscribing ties this request to the view model's
        // `CompositeDisposable`, so disposing that container also cancels the news load.
        disposables.add(receive);
    }
}
