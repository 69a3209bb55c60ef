/*
 * Serves four bindings from one dependency provider, picked by variant. Variant 0 returns the
 * CommonDataManager it yields, and 1 and 2 return its StorageManager unchanged. Any other value
 * wraps a NetworkChecker in a new ErrorInterceptor.
 */
package app.di2;

import javax.inject.Provider;

import api.error.ErrorInterceptor;
import app.manager.CommonDataManager;
import storage.StorageManager;
import app.network.NetworkChecker;

public final class ManagerProviderFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    public final Object module;

    /**
     * Its type must match the cast of the variant's branch in get(), else ClassCastException at
     * call time.
     */
    public final Provider dependencyProvider;

    public ManagerProviderFactory(Object module, Provider dependencyProvider, int variant) {
        this.variant = variant;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                {
                    // This is a pass-through that builds no new object, so identity and scope come
                    // from the dependency provider.
                    CommonDataManager commonDataManager = (CommonDataManager) dependencyProvider.get();
                    return commonDataManager;
                }
            case 1:
                {
                    StorageManager storageManager = (StorageManager) dependencyProvider.get();
                    return storageManager;
                }
            case 2:
                {
                    StorageManager storageManager = (StorageManager) dependencyProvider.get();
                    return storageManager;
                }
            // Variants outside 0 to 2, negatives included, fall through to here.
            default:
                {
                    NetworkChecker connectionChecker = (NetworkChecker) dependencyProvider.get();
                    return new ErrorInterceptor(connectionChecker);
                }
        }
    }
}
