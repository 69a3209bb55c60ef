/*
 * Creates a fresh notifications.repository.NotificationRepositoryImpl on every get() from the Room
 * database, a BralaVoDao, a userdb SessionStore, the user and events repositories, a RestDataApi
 * and a LinkDao. The datamodule BaseEncoder held as module is only null-checked and does not shape
 * the result.
 */
package app.di2;

import com.quaderel.data.database.RoomDB;
import datamodule.BaseEncoder;
import notifications.repository.NotificationRepositoryImpl;
import feedwalldb.BralaVoDao;
import app.agenda.EventsRepository;
import repository.UserRepository;
import rest.RestDataApi;
import app.data.dao2.LinkDao;
import userdb.SessionStore;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class BralaVoRepositoryProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        BaseEncoder baseEncoder = this.module;
        RoomDB roomDB = this.roomDbProvider.get();
        BralaVoDao bralaVoDao = this.bralaVoDaoProvider.get();
        SessionStore userDao = this.userDaoProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        EventsRepository eventsRepository = this.eventsRepositoryProvider.get();
        RestDataApi restDataApi = this.restRepositoryProvider.get();
        LinkDao bralaVoSharedPreferencesRepository = this.bralaVoPreferencesRepositoryProvider.get();
        // The checks run only after all seven providers have been asked, so each dependency is
        // created before a null one is detected; failure messages carry the quoted names, for
        // example restDataRepository for restDataApi.
        Objects.requireNonNull(baseEncoder);
        Intrinsics.checkNotNullParameter(roomDB, "roomDB");
        Intrinsics.checkNotNullParameter(bralaVoDao, "bralaVoDao");
        Intrinsics.checkNotNullParameter(userDao, "userDao");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(restDataApi, "restDataRepository");
        Intrinsics.checkNotNullParameter(bralaVoSharedPreferencesRepository, "bralaVoSharedPreferencesRepository");
        // restDataApi is passed fourth, before userRepository and eventsRepository, matching the
        // repository constructor rather than the fetch order above.
        return new NotificationRepositoryImpl(roomDB, bralaVoDao, userDao, restDataApi, userRepository, eventsRepository, bralaVoSharedPreferencesRepository);
    }

    public final BaseEncoder module;
    public final Provider<RestDataApi> restRepositoryProvider;
    public final Provider<LinkDao> bralaVoPreferencesRepositoryProvider;
    public final Provider<SessionStore> userDaoProvider;
    public final Provider<RoomDB> roomDbProvider;
    public final Provider<EventsRepository> eventsRepositoryProvider;
    public final Provider<BralaVoDao> bralaVoDaoProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * Takes the module plus seven providers in the order used for fetching in get(); the last, the
     * LinkDao provider, is stored as bralaVoPreferencesRepositoryProvider.
     */
    public BralaVoRepositoryProvider(BaseEncoder baseEncoder, Provider<RoomDB> provider, Provider<BralaVoDao> provider2, Provider<SessionStore> provider3, Provider<UserRepository> provider4, Provider<EventsRepository> provider5, Provider<RestDataApi> provider6, Provider<LinkDao> provider7) {
        this.module = baseEncoder;
        this.roomDbProvider = provider;
        this.bralaVoDaoProvider = provider2;
        this.userDaoProvider = provider3;
        this.userRepositoryProvider = provider4;
        this.eventsRepositoryProvider = provider5;
        this.restRepositoryProvider = provider6;
        this.bralaVoPreferencesRepositoryProvider = provider7;
    }
}
