/*
 * Hands back either a StorageManager or an Application, taken from one wrapped provider and picked
 * by the switch id fixed at construction. The module is only null-checked. The object returned is
 * the one the wrapped provider gave, not a new one.
 */
package app.di2;

import android.app.Application;

import appmodule.AppModule;
import storage.StorageManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        // Id 1 casts the provided value to Application, while id 0 and every other id cast it to
        // StorageManager, so a wrapped provider of the wrong type fails here with a
        // ClassCastException.
        switch (this.switchId) {
            case 0:
                AppModule appModule = this.module;
                StorageManager storageManager = (StorageManager) this.contextProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(storageManager, "storageManager");
                return storageManager;
            case 1:
                AppModule appModule2 = this.module;
                Application application = (Application) this.contextProvider.get();
                Objects.requireNonNull(appModule2);
                Intrinsics.checkNotNullParameter(application, "application");
                return application;
            default:
                AppModule appModule3 = this.module;
                StorageManager storageManager2 = (StorageManager) this.contextProvider.get();
                Objects.requireNonNull(appModule3);
                Intrinsics.checkNotNullParameter(storageManager2, "storageManager");
                return storageManager2;
        }
    }

    public final AppModule module;
    public final int switchId;
    public final Provider contextProvider;

    public ApplicationProvider(AppModule appModule, Provider provider, int i) {
        this.switchId = i;
        this.module = appModule;
        this.contextProvider = provider;
    }
}
