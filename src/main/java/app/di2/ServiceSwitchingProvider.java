/*
 * Builds one of two repositories per get() by switch id: id 0 gives an
 * AgendaBusinessMatchingRepository and any other id an AudioVisualsRepositoryImpl. The four
 * providers are untyped slots whose contents change with the id. The module is an AppModule for id
 * 0 but a BaseEncoder otherwise, and in both branches it is only null-checked.
 */
package app.di2;

import android.content.Context;

import appmodule.AppModule;
import audiovisual.AudioVisualsRepositoryImpl;
import app.domain.session.AttendeeDao;
import com.quaderel.data.database.RoomDB;
import app.database.BaseEncoder;
import preferences.AgendaBusinessMatchingRepository;
import app.agenda.EventColorsProvider;
import rest.RestDataApi;
import app.data.dao2.EventDao;
import sharedprefs.SessionDao;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSwitchingProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.switchId) {
            case 0:
                AppModule appModule = (AppModule) this.module;
                Context context = (Context) this.contextProvider.get();
                // For id 0, contextProvider gives a Context and the three dependency slots give a
                // sharedprefs SessionDao, an EventDao and an EventColorsProvider.
                SessionDao sessionDao = (SessionDao) this.firstDependencyProvider.get();
                EventDao eventDao = (EventDao) this.secondDependencyProvider.get();
                EventColorsProvider eventColorsProvider = (EventColorsProvider) this.thirdDependencyProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(sessionDao, "agendaSharedPreferencesRepository");
                Intrinsics.checkNotNullParameter(eventDao, "pelraVanSharedPreferencesRepository");
                Intrinsics.checkNotNullParameter(eventColorsProvider, "storageRepository");
                // The third slot is passed second, so the order is context, EventColorsProvider,
                // SessionDao, EventDao.
                return new AgendaBusinessMatchingRepository(context, eventColorsProvider, sessionDao, eventDao);
            default:
                BaseEncoder encoder = (BaseEncoder) this.module;
                // In this branch contextProvider yields a RestDataApi, not a Context, and the
                // second slot holds the audiovisualdb SessionDao, a different type from the one
                // used for id 0.
                RestDataApi restDataApi = (RestDataApi) this.contextProvider.get();
                RoomDB roomDB = (RoomDB) this.firstDependencyProvider.get();
                audiovisualdb.SessionDao sessionDao2 = (audiovisualdb.SessionDao) this.secondDependencyProvider.get();
                AttendeeDao attendeeDao = (AttendeeDao) this.thirdDependencyProvider.get();
                Objects.requireNonNull(encoder);
                Intrinsics.checkNotNullParameter(restDataApi, "restDataRepository");
                Intrinsics.checkNotNullParameter(roomDB, "roomDB");
                Intrinsics.checkNotNullParameter(sessionDao2, "jalveTecCategoryDao");
                Intrinsics.checkNotNullParameter(attendeeDao, "audioVisualDao");
                // Arguments keep slot order here: contextProvider, then the first, second and
                // third slots.
                return new AudioVisualsRepositoryImpl(restDataApi, roomDB, sessionDao2, attendeeDao);
        }
    }

    public final Provider contextProvider;
    public final Provider firstDependencyProvider;
    public final Provider secondDependencyProvider;
    public final int switchId;
    public final Object module;
    public final Provider thirdDependencyProvider;

    /**
     * The switch id is the last parameter, and the four providers are stored in parameter order.
     */
    public ServiceSwitchingProvider(Object obj, Provider provider, Provider provider2, Provider provider3, Provider provider4, int i) {
        this.switchId = i;
        this.module = obj;
        this.contextProvider = provider;
        this.firstDependencyProvider = provider2;
        this.secondDependencyProvider = provider3;
        this.thirdDependencyProvider = provider4;
    }
}
