/*
 * Supplies one of three objects on demand, picked by the mode given at construction: a
 * GamificationViewModel built from a CheckinDao, an EventListViewModel built from an
 * ObserveEventListUseCase, or a configured Gson instance. Each get() call builds a new object.
 */
package app.inject;

import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;

import app.event.usecase.ObserveEventListUseCase;

import v3.SerializationModule;

import vg.EventListViewModel;

import app.data.dao2.CheckinDao;
import com.quaderel.app.ui.event.gamification.GamificationViewModel;

public final class SwitchProvider implements Provider {

    public final int switch$;
    /**
     * For modes 0 and 1 this must be a Provider, and for any other mode a SerializationModule; a
     * mismatch makes the cast in get() throw ClassCastException.
     */
    public final Object provider;

    public SwitchProvider(Object provider, int i) {

        switch$ = i;
        this.provider = provider;

    }

    public final Object get() {

        switch (switch$) {
            case 0:
                return new GamificationViewModel((CheckinDao) ((Provider) provider).get());
            case 1:
                return new EventListViewModel((ObserveEventListUseCase) ((Provider) provider).get());
            default:
                Objects.requireNonNull((SerializationModule) provider);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Lets NaN and infinite doubles be written instead of Gson throwing on them; the
                // date pattern always ends in a literal Z, whatever the date's zone.
                gsonBuilder.serializeSpecialFloatingPointValues();
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                return gsonBuilder.create();
        }

    }

}
