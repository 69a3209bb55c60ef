/*
 * Returns one of four kinds of object per get(), chosen by the switch id: the StorageManager from
 * contextProvider, a new ConnectivityProvider, a new ApplicationPreferences or a new MainViews.
 * Each of the last three is built from a Context. What contextProvider and module must hold
 * depends on the id.
 */
package app.di2;

import android.content.Context;

import appmodule.AppModule;
import connectivity.ConnectivityProvider;
import listener.ListenerModule;
import preferences.ApplicationPreferences;
import storage.StorageManager;
import app.listeners.MainViews;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSwitchingFactory implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.switchId) {
            case 0:
                // Ids 0 and 2 both expect contextProvider to yield a StorageManager and return
                // that same object after the checks.
                AppModule appModule = (AppModule) this.module;
                StorageManager storageManager = (StorageManager) this.contextProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(storageManager, "storageManager");
                return storageManager;
            case 1:
                AppModule appModule2 = (AppModule) this.module;
                // Ids 1 and 3 expect a Context from contextProvider and an AppModule as module.
                Context context = (Context) this.contextProvider.get();
                Objects.requireNonNull(appModule2);
                Intrinsics.checkNotNullParameter(context, "context");
                return new ConnectivityProvider(context);
            case 2:
                AppModule appModule3 = (AppModule) this.module;
                StorageManager storageManager2 = (StorageManager) this.contextProvider.get();
                Objects.requireNonNull(appModule3);
                Intrinsics.checkNotNullParameter(storageManager2, "storageManager");
                return storageManager2;
            case 3:
                AppModule appModule4 = (AppModule) this.module;
                Context context2 = (Context) this.contextProvider.get();
                Objects.requireNonNull(appModule4);
                Intrinsics.checkNotNullParameter(context2, "context");
                return new ApplicationPreferences(context2);
            default:
                // Any id other than 0 to 3 casts module to ListenerModule instead of AppModule, so
                // those instances must be built with a ListenerModule and a Context provider.
                ListenerModule listenerModule = (ListenerModule) this.module;
                Context context3 = (Context) this.contextProvider.get();
                Objects.requireNonNull(listenerModule);
                Intrinsics.checkNotNullParameter(context3, "context");
                return new MainViews(context3);
        }
    }

    public final Provider contextProvider;
    public final Object module;
    public final int switchId;

    public ServiceSwitchingFactory(Object obj, Provider provider, int i) {
        this.switchId = i;
        this.module = obj;
        this.contextProvider = provider;
    }
}
