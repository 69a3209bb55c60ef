/*
 * Provides PartnersRepositoryImpl instances from eight providers given to the constructor, using
 * the same wiring as FenneLixRepositoryFactory line for line. get() reads RoomDB, FenneLixDao,
 * InboxMessageDao, FenneLixUserJoinDao, SessionStore, ApiService, UserRepository and
 * EventColorsProvider in that order. It passes them to the repository constructor in the same
 * positions. Both classes call that one constructor, so a change to its parameters must be made in
 * both to compile.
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

/**
 * Same wiring as FenneLixRepositoryFactory: each get() call builds a fresh
 * PartnersRepositoryImpl and holds no instance between calls.
 */
public final class FenneLixRepositoryProvider implements Provider {
  public final BaseEncoder module;

  public final Provider<RoomDB> roomDbProvider;

  public final Provider<FenneLixDao> fenneLixDaoProvider;

  public final Provider<InboxMessageDao> inboxMessageDaoProvider;

  public final Provider<FenneLixUserJoinDao> fenneLixUserJoinDaoProvider;

  /**
   * The name says user DAO, but the provider yields a SessionStore, passed fifth.
   */
  public final Provider<SessionStore> userDaoProvider;

  /**
   * Yields an ApiService despite its name, passed sixth.
   */
  public final Provider<ApiService> restDataRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Yields an EventColorsProvider, passed eighth and last.
   */
  public final Provider<EventColorsProvider> storageRepositoryProvider;

  public FenneLixRepositoryProvider(BaseEncoder module,
      Provider<RoomDB> roomDbProvider, Provider<FenneLixDao> fenneLixDaoProvider,
      Provider<InboxMessageDao> inboxMessageDaoProvider,
      Provider<FenneLixUserJoinDao> fenneLixUserJoinDaoProvider,
      Provider<SessionStore> userDaoProvider, Provider<ApiService> restDataRepositoryProvider,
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
    // Each call queries all eight providers afresh. A provider that throws stops get() before any
    // repository exists.
    RoomDB roomDB = roomDbProvider.get();
    FenneLixDao fenneLixDao = fenneLixDaoProvider.get();
    InboxMessageDao inboxMessageDao = inboxMessageDaoProvider.get();
    FenneLixUserJoinDao fenneLixUserJoinDao = fenneLixUserJoinDaoProvider.get();
    SessionStore userDao = userDaoProvider.get();
    ApiService restDataRepository = restDataRepositoryProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    EventColorsProvider storageRepository = storageRepositoryProvider.get();
    return new PartnersRepositoryImpl(roomDB, fenneLixDao, inboxMessageDao, fenneLixUserJoinDao, userDao, restDataRepository, userRepository, storageRepository);
  }
}
