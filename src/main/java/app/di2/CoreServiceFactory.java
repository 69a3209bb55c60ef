/*
 * Serves four bindings from one dependency provider, picked by variant. Cases 0 and 1 return the
 * StorageManager it yields unchanged. Case 2 wraps a Pusher in a new PusherChannelManager, and any
 * other value wraps a MeetingApi in a new RestApiManager.
 */
package app.di2;

import com.quaderel.data.rest.RestApiManager;

import api.MeetingApi;
import app.component.events.PusherChannelManager;
import storage.StorageManager;
import com.pusher.client.Pusher;

import javax.inject.Provider;

public final class CoreServiceFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    public final Object module;

    /**
     * Must yield the type that the variant's branch casts to, or get() throws ClassCastException
     * when called.
     */
    public final Provider dependencyProvider;

    public CoreServiceFactory(Object module, Provider dependencyProvider, int variant) {
        this.variant = variant;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                {
                    StorageManager storageManager = (StorageManager) dependencyProvider.get();
                    return storageManager;
                }
            case 1:
                {
                    StorageManager storageManager = (StorageManager) dependencyProvider.get();
                    return storageManager;
                }
            case 2:
                {
                    Pusher pusher = (Pusher) dependencyProvider.get();
                    return new PusherChannelManager(pusher);
                }
            // Any variant outside 0 to 2, negatives included, lands here.
            default:
                {
                    MeetingApi restService = (MeetingApi) dependencyProvider.get();
                    return new RestApiManager(restService);
                }
        }
    }
}
