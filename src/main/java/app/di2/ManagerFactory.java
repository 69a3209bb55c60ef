package app.di2;

import javax.inject.Provider;

import app.manager.CommonDataManager;
import schedulers.SchedulersFacade;

public final class ManagerFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    // The module for variant 0, the schedulers provider otherwise
    public final Object moduleOrProvider;

    /**
     * The argument is never read: variant 0 builds CommonDataManager and every other variant
     * SchedulersFacade, neither of which takes an argument.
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
                return new SchedulersFacade();
        }
    }
}
