package app.di2;

import javax.inject.Provider;

import app.di.factories.SchedulersFactory;
import app.manager.CommonDataManager;
import schedulers.SchedulersFacade;

public final class ManagerFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    // The module for variant 0, the schedulers provider otherwise
    public final Object moduleOrProvider;

    /**
     * For variant 0 the argument is never read. For any other variant it must be a Provider
     * yielding SchedulersFactory, or get() throws ClassCastException.
     */
    public ManagerFactory(Object moduleOrProvider, int variant) {
        this.variant = variant;
        this.moduleOrProvider = moduleOrProvider;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                return new CommonDataManager();
            default:
                return new SchedulersFacade((SchedulersFactory) ((Provider) moduleOrProvider).get());
        }
    }
}
