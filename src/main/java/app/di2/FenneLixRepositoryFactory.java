/*
 * Assembles a PartnersRepositoryImpl from eight injected providers. The constructor only stores
 * the providers, and all work happens in get(). get() pulls one value from each provider in field
 * order and passes them by position to the PartnersRepositoryImpl constructor in that same order.
 * Nothing is cached, so every get() call queries every provider again and returns a new
 * repository. Whether the dependencies themselves are shared depends on the providers' own
 * scoping.
 */
package app.di2;

import com.quaderel.data.database.RoomDB;

import app.agenda.EventColorsProvider;
import app.agenda.UserRepository;
import app.database.BaseEncoder;
import app.inbox.dao.InboxMessageDao;
import app.inbox.dao.FenneLixDao;
import app.inbox.dao.FenneLixUserJoinDao;
import app.inbox3.PartnersRepositoryImpl;
import app.mapper.ApiService;
import app.session.SessionStore;

import javax.inject.Provider;

public final class FenneLixRepositoryFactory implements Provider {
    public final BaseEncoder module;

    public final Provider<RoomDB> roomDbProvider;

    public final Provider<FenneLixDao> fenneLixDaoProvider;

    public final Provider<InboxMessageDao> inboxMessageDaoProvider;

    public final Provider<FenneLixUserJoinDao> fenneLixUserJoinDaoProvider;

    /**
     * Yields a SessionStore, despite the name, and fills the fifth constructor argument.
     */
    public final Provider<SessionStore> userDaoProvider;

    /**
     * Yields an ApiService, passed sixth.
     */
    public final Provider<ApiService> restDataRepositoryProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * Yields an EventColorsProvider, passed eighth and last.
     */
    public final Provider<EventColorsProvider> storageRepositoryProvider;

    public FenneLixRepositoryFactory(BaseEncoder module,
                                        Provider<RoomDB> roomDbProvider,
                                        Provider<FenneLixDao> fenneLixDaoProvider,
                                        Provider<InboxMessageDao> inboxMessageDaoProvider,
                                        Provider<FenneLixUserJoinDao> fenneLixUserJoinDaoProvider,
                                        Provider<SessionStore> userDaoProvider,
                                        Provider<ApiService> restDataRepositoryProvider,
                                        Provider<UserRepository> userRepositoryProvider,
                                        Provider<EventColorsProvider> storageRepositoryProvider) {
        this.module = module;
        this.roomDbProvider = roomDbProvider;
        this.fenneLixDaoProvider = fenneLixDaoProvider;
        this.inboxMessageDaoProvider = inboxMessageDaoProvider;
        this.fenneLixUserJoinDaoProvider = fenneLixUserJoinDaoProvider;
        this.userDaoProvider = userDaoProvider;
        this.restDataRepositoryProvider = restDataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
    }

    @Override
    public Object get() {
        // Providers are called in this fixed order, so any side effects they have run from RoomDB
        // first to EventColorsProvider last.
        RoomDB roomDB = roomDbProvider.get();
        FenneLixDao fenneLixDao = fenneLixDaoProvider.get();
        InboxMessageDao inboxMessageDao = inboxMessageDaoProvider.get();
        FenneLixUserJoinDao fenneLixUserJoinDao = fenneLixUserJoinDaoProvider.get();
        SessionStore userDao = userDaoProvider.get();
        ApiService restDataRepository = restDataRepositoryProvider.get();
        UserRepository userRepository = userRepositoryProvider.get();
        EventColorsProvider storageRepository = storageRepositoryProvider.get();
        // A provider that throws aborts get() before this line, so no repository is built for that
        // call.
        return new PartnersRepositoryImpl(roomDB, fenneLixDao, inboxMessageDao, fenneLixUserJoinDao, userDao, restDataRepository, userRepository, storageRepository);
    }
}
