/*
 * Creates one of three objects per get(), chosen by the switch id fixed at construction: a
 * DeviceInfoProvider, a StethoInterceptor or an UnavailabilityDeleter, with a new instance on each
 * call.
 */
package app.di2;

import appmodule.AppModule;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import device.DeviceInfoProvider;
import network.NetworkModule;
import schedulers.SchedulersFacade;
import app.unavailability.usecase.UnavailabilityDeleter;

import java.util.Objects;

import javax.inject.Provider;

public final class InterceptorProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.switchId) {
            case 0:
                Objects.requireNonNull((AppModule) this.module);
                return new DeviceInfoProvider();
            case 1:
                Objects.requireNonNull((NetworkModule) this.module);
                return new StethoInterceptor();
            default:
                // Any id other than 0 or 1 treats module as a Provider of SchedulersFacade, so
                // such an instance must be constructed with that provider rather than a module.
                return new UnavailabilityDeleter((SchedulersFacade) ((Provider) this.module).get());
        }
    }

    public final Object module;
    public final int switchId;

    public InterceptorProvider(Object obj, int i) {
        this.switchId = i;
        this.module = obj;
    }
}
