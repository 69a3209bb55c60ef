/*
 * Builds one of two repositories from four providers, chosen by a variant passed to the
 * constructor. Variant 0 gives a PelraVanRepository, and any other value gives a
 * NotificationRepositoryImpl. The constructor only stores its arguments. get() reads the four
 * providers first to last, casts each value, and builds a new object on every call.
 */
package app.di2;

import android.content.Context;

import com.quaderel.data.database.RoomDB;

import app.agenda.EventColorsProvider;
import app.pelravan.PelraVanRepository;
import app.data.notification.NotificationDao;
import app.mapper.ApiService;
import app.preferences.AgendaSharedPreferencesRepository;
import app.preferences.PelraVanSharedPreferencesRepository;
import app.preferences.NotificationSharedPreferencesRepository;
import notifications2.NotificationRepositoryImpl;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    public final Object module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    /**
     * Providers must match the variant. For 0 they yield Context,
     * AgendaSharedPreferencesRepository, PelraVanSharedPreferencesRepository and
     * EventColorsProvider. Otherwise they yield RoomDB, NotificationDao,
     * NotificationSharedPreferencesRepository and ApiService. A mismatch only shows up as a
     * ClassCastException inside get().
     */
    public ServiceFactory(Object module,
                          Provider firstProvider,
                          Provider secondProvider,
                          Provider thirdProvider,
                          Provider fourthProvider,
                          int variant) {
        // variant is final, so an instance keeps building the same repository type.
        this.variant = variant;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // Any variant other than 0, negatives included, selects the notification branch.
        switch (variant) {
            case 0:
                {
                    // Providers are read first to last, so a failing cast here stops get() before
                    // later providers are touched.
                    Context context = (Context) firstProvider.get();
                    AgendaSharedPreferencesRepository agendaSharedPreferencesRepository = (AgendaSharedPreferencesRepository) secondProvider.get();
                    PelraVanSharedPreferencesRepository pelraVanSharedPreferencesRepository = (PelraVanSharedPreferencesRepository) thirdProvider.get();
                    EventColorsProvider storageRepository = (EventColorsProvider) fourthProvider.get();
                    // Read order and argument order differ here. The EventColorsProvider, read
                    // fourth, is passed second, ahead of both preference repositories.
                    return new PelraVanRepository(context, storageRepository, agendaSharedPreferencesRepository, pelraVanSharedPreferencesRepository);
                }
            default:
                {
                    RoomDB roomDB = (RoomDB) firstProvider.get();
                    NotificationDao notificationDao = (NotificationDao) secondProvider.get();
                    NotificationSharedPreferencesRepository notificationSharedPreferencesRepository = (NotificationSharedPreferencesRepository) thirdProvider.get();
                    ApiService restDataRepository = (ApiService) fourthProvider.get();
                    // Here argument order matches read order, from RoomDB through ApiService.
                    return new NotificationRepositoryImpl(roomDB, notificationDao, notificationSharedPreferencesRepository, restDataRepository);
                }
        }
    }
}
