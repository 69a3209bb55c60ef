package app.di.factories;

import javax.inject.Provider;

import schedulers.SchedulersFacade;

public final class SourceProviderFactory implements Provider {

    public final Provider<SchedulersFacade> sourceProvider;

    public SourceProviderFactory(Provider<SchedulersFacade> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    /**
     * Each call builds a new ViewModelFactory; nothing is cached here.
     */
    @Override
    public Object get() {
        return new ViewModelFactory(sourceProvider.get());
    }
}
