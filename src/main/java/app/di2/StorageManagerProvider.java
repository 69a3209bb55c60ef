/*
 * Returns the StorageManager supplied by its wrapped provider after null-checking it and the
 * module; the switch id picks between two branches that do the same thing, so every id gives the
 * same result.
 */
package app.di2;

import appmodule.AppModule;
import storage.StorageManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class StorageManagerProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.switchId) {
            case 0:
                AppModule appModule = this.module;
                // The provider's value is cast to StorageManager and returned as is, so whether
                // get() yields a shared instance depends entirely on the wrapped provider.
                StorageManager storageManager = (StorageManager) this.contextProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(storageManager, "storageManager");
                return storageManager;
            default:
                AppModule appModule2 = this.module;
                StorageManager storageManager2 = (StorageManager) this.contextProvider.get();
                Objects.requireNonNull(appModule2);
                Intrinsics.checkNotNullParameter(storageManager2, "storageManager");
                return storageManager2;
        }
    }

    public final AppModule module;
    public final int switchId;
    public final Provider contextProvider;

    public StorageManagerProvider(AppModule appModule, Provider provider, int i) {
        this.switchId = i;
        this.module = appModule;
        this.contextProvider = provider;
    }
}
