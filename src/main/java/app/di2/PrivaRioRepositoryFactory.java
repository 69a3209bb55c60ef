/*
 * Builds one of two bindings, chosen by constructor. The BaseEncoder constructor sets variant 0,
 * whose get() builds a DatabaseRepository from RoomDB, SessionDao, SessionStore and ApiService.
 * The five-provider constructor sets variant 1, whose get() builds a LogOutUserUseCase. For
 * variant 1, the fifth provider sits in moduleOrProvider, the same slot variant 0 uses for its
 * module, and get() casts it back to Provider. Each call creates a new object.
 */
package app.di2;

import com.quaderel.data.database.RoomDB;

import app.agenda.AuthorizationRepository;
import app.agenda.EventColorsProvider;
import app.work.WorkRepository;
import app.database.BaseEncoder;
import schedulers.SchedulersFacade;
import app.mapper.ApiService;
import sessions2.SessionDao;
import app.repository.DatabaseRepository;
import app.repository3.ApplicationRepository;
import app.session.SessionStore;
import app.logout.LogOutUserUseCase;

import javax.inject.Provider;

public final class PrivaRioRepositoryFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    // The module for variant 0, the session cleaner provider for variant 1
    public final Object moduleOrProvider;

    /**
     * Yields the RoomDB for variant 0 and the SchedulersFacade for variant 1.
     */
    public final Provider firstProvider;

    /**
     * Yields the SessionDao for variant 0.
     */
    public final Provider secondProvider;

    /**
     * Yields the SessionStore for variant 0 and the AuthorizationRepository for variant 1.
     */
    public final Provider thirdProvider;

    /**
     * Yields the ApiService for variant 0 and the EventColorsProvider for variant 1.
     */
    public final Provider fourthProvider;

    /**
     * Fixes variant 1. Providers yield SchedulersFacade, ApplicationRepository (not read),
     * AuthorizationRepository and EventColorsProvider. fifthProvider goes into moduleOrProvider
     * and must yield the WorkRepository.
     */
    public PrivaRioRepositoryFactory(Provider firstProvider,
                                       Provider secondProvider,
                                       Provider thirdProvider,
                                       Provider fourthProvider,
                                       Provider fifthProvider) {
        this.variant = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.moduleOrProvider = fifthProvider;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                {
                    // These casts throw ClassCastException if the constructor received its
                    // providers in another order.
                    RoomDB roomDB = (RoomDB) firstProvider.get();
                    SessionDao privaRioPhotoDao = (SessionDao) secondProvider.get();
                    SessionStore userDao = (SessionStore) thirdProvider.get();
                    ApiService restDataRepository = (ApiService) fourthProvider.get();
                    // ApiService is fetched fourth but passed first. RoomDB follows it.
                    return new DatabaseRepository(restDataRepository, roomDB, privaRioPhotoDao, userDao);
                }
            // Reads the first, third and fourth providers, then the one kept in moduleOrProvider,
            // in argument order.
            default:
                return new LogOutUserUseCase((SchedulersFacade) firstProvider.get(),
                        (AuthorizationRepository) thirdProvider.get(), (EventColorsProvider) fourthProvider.get(),
                        (WorkRepository) ((Provider) moduleOrProvider).get());
        }
    }

    /**
     * Fixes variant 0. Providers must yield RoomDB, PrivaRioPhotoDao, SessionStore and
     * ApiService, in that order.
     */
    public PrivaRioRepositoryFactory(BaseEncoder module,
                                       Provider firstProvider,
                                       Provider secondProvider,
                                       Provider thirdProvider,
                                       Provider fourthProvider) {
        // Both constructors assign every final field. Variant 0 stores the BaseEncoder where
        // variant 1 stores its fifth provider.
        this.variant = 0;
        this.moduleOrProvider = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}
