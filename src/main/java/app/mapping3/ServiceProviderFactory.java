/*
 * A javax.inject Provider that builds one of three objects on every get call, chosen by type.
 * Nothing is cached, so each call also pulls fresh values from all its providers. The
 * seven-argument constructor takes the type from the caller and stores the sixth provider in
 * source. The module constructor fixes type 2 and stores the module there instead. Types 0 and 1
 * need source to be a Provider, and type 2 needs a UserRepositoryModule, or get throws a
 * ClassCastException.
 */
package app.mapping3;

import agenda.domain.BuyAgendaSessionTicketUseCase;
import agenda.domain.DeleteAgendaSessionTicketUseCase;
import agenda.domain.HandleAgendaSessionSelectionUseCase;

import app.sessions.SyncAttendancesUseCase;

import com.quaderel.data.database.RoomDB;

import dao.AttendeeDao;
import dao.UserDao;

import recyclerholders.UserRepositoryModule;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.AuthorizationRepository;
import storage.StorageRepository;

import rest.RestDataRepository;

import schedulers.SchedulersFacade;

import app.unavailability.usecase.UnavailabilityCreator;
import app.unavailability.usecase.UnavailabilityDeleter;
import app.unavailability.usecase.UnavailabilityListLoader;
import app.unavailability.usecase.UnavailabilityOverlapLoader;
import app.unavailability.usecase.UnavailabilityUpdater;

import app.user.UserRepository;

/**
 * Provider whose product is selected by {@code type}; {@code source} is either a sixth provider or the module.
 */
public final class ServiceProviderFactory implements Provider {
    public final int type;
    public final Object source;
    /**
     * The five provider slots mean different things per type; get casts each result to the class
     * its branch expects.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public ServiceProviderFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, Provider sixth, int type) {
        this.type = type;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
        this.source = sixth;
    }

    @Override
    public Object get() {
        // Each branch reads every one of its providers, so scoping is left to those providers.
        switch (this.type) {
            case 0:
                // The argument order must match the view model's constructor; the storage
                // repository comes from source.
                return new UnavailabilityViewModel((UnavailabilityOverlapLoader) firstProvider.get(), (UnavailabilityCreator) secondProvider.get(),
                        (UnavailabilityUpdater) thirdProvider.get(), (UnavailabilityListLoader) fourthProvider.get(), (UnavailabilityDeleter) fifthProvider.get(),
                        (StorageRepository) ((Provider) this.source).get());
            case 1:
                // Here source supplies the schedulers facade, the last constructor argument.
                return new HandleAgendaSessionSelectionUseCase((StorageRepository) firstProvider.get(), (AuthorizationRepository) secondProvider.get(),
                        (SyncAttendancesUseCase) thirdProvider.get(), (BuyAgendaSessionTicketUseCase) fourthProvider.get(),
                        (DeleteAgendaSessionTicketUseCase) fifthProvider.get(), (SchedulersFacade) ((Provider) this.source).get());
            default:
                {
                    // The module is only null-checked; the repository is built directly, not
                    // through the module.
                    UserRepositoryModule module = (UserRepositoryModule) this.source;
                    RoomDB db = (RoomDB) firstProvider.get();
                    AttendeeDao attendeeDao = (AttendeeDao) secondProvider.get();
                    UserDao userDao = (UserDao) thirdProvider.get();
                    RestDataRepository restDataRepository = (RestDataRepository) fourthProvider.get();
                    StorageRepository storageRepository = (StorageRepository) fifthProvider.get();
                    Objects.requireNonNull(module);
                    // These checks throw before construction if any provider returned null.
                    Intrinsics.checkNotNullParameter(db, "roomDB");
                    Intrinsics.checkNotNullParameter(attendeeDao, "attendeeDao");
                    Intrinsics.checkNotNullParameter(userDao, "userDao");
                    Intrinsics.checkNotNullParameter(restDataRepository, "restDataRepository");
                    Intrinsics.checkNotNullParameter(storageRepository, "storageRepository");
                    return new UserRepository(db, attendeeDao, userDao, restDataRepository, storageRepository);
                }
        }
    }

    /**
     * Fixes type 2, so get always takes the default branch and builds a UserRepository.
     */
    public ServiceProviderFactory(UserRepositoryModule module, Provider roomDbProvider, Provider attendeeDaoProvider, Provider userDaoProvider,
            Provider restDataRepositoryProvider, Provider storageRepositoryProvider) {
        this.type = 2;
        this.source = module;
        this.firstProvider = roomDbProvider;
        this.secondProvider = attendeeDaoProvider;
        this.thirdProvider = userDaoProvider;
        this.fourthProvider = restDataRepositoryProvider;
        this.fifthProvider = storageRepositoryProvider;
    }
}
