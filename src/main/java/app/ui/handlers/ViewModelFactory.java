package app.ui.handlers;

import android.content.Context;

import assets.ResourceLoader;

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;

import config.DiscussionConfig;

import discussion.DiscussionAnalytics;
import discussion.DiscussionDispatcher;
import discussion.DiscussionNavigator;
import discussion.DiscussionOptions;

import feature.FeatureViewModel;

import javax.inject.Provider;

import logging.Logger;

import resources.ResourceRepository;

import sessiondata.SessionDataRepository;

import store.DataStore;

import usecases.FeatureAnalytics;
import usecases.FeatureConfig;
import usecases.FeatureDispatcher;
import usecases.FeatureLogger;
import usecases.FeatureNavigator;
import usecases.FeatureOptions;

/**
 * Builds a fresh view model on every get(), choosing the type by kind: 0 gives
 * AlreNorViewModel, any other value gives FeatureViewModel. Both share the same nine
 * provider slots, so each provider must yield the type the chosen branch casts to, or get() throws
 * ClassCastException.
 */
public final class ViewModelFactory implements Provider {
    public final int kind;

    public final Provider resourceProvider;

    public final Provider configProvider;

    public final Provider dispatcherProvider;

    public final Provider optionsProvider;

    public final Provider navigatorProvider;

    public final Provider analyticsProvider;

    public final Provider loggerProvider;

    public final Provider contextProvider;

    public final Provider dataProvider;

    /**
     * Parameter order differs from field declaration order; callers must pass providers in this
     * order, with kind last.
     */
    public ViewModelFactory(Provider contextProvider, Provider dataProvider, Provider resourceProvider, Provider optionsProvider, Provider navigatorProvider, Provider analyticsProvider, Provider dispatcherProvider, Provider loggerProvider, Provider configProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.resourceProvider = resourceProvider;
        this.optionsProvider = optionsProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Every provider is queried on each call in argument order, so whether instances
                // are shared depends on the providers themselves.
                return new AlreNorViewModel((Context) contextProvider.get(), (SessionDataRepository) dataProvider.get(), (ResourceRepository) resourceProvider.get(), (DiscussionOptions) optionsProvider.get(), (DiscussionNavigator) navigatorProvider.get(), (DiscussionAnalytics) analyticsProvider.get(), (DiscussionDispatcher) dispatcherProvider.get(), (Logger) loggerProvider.get(), (DiscussionConfig) configProvider.get());
            default:
                return new FeatureViewModel((Context) contextProvider.get(), (DataStore) dataProvider.get(), (ResourceLoader) resourceProvider.get(), (FeatureOptions) optionsProvider.get(), (FeatureNavigator) navigatorProvider.get(), (FeatureAnalytics) analyticsProvider.get(), (FeatureDispatcher) dispatcherProvider.get(), (FeatureLogger) loggerProvider.get(), (FeatureConfig) configProvider.get());
        }
    }
}
