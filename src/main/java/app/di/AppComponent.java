package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.lifecycle.ViewModel;

import api.MeetingApi;
import api.error.ErrorInterceptor;
import app.agenda.AuthorizationRepository;
import app.agenda.EventsRepository;
import app.database.BaseEncoder;
import app.di.factories.SourceProviderFactory;
import app.di2.AuthTokenRetrofitProvider;
import app.di2.CoreServiceFactory;
import app.di2.DashboardFragmentSubcomponentBuilder;
import app.di2.InterceptorProvider;
import app.di2.MainActivitySubcomponentBuilder;
import app.di2.RepositoryFactory;
import app.di2.TimeoutOkHttpClientBuilderProvider;
import app.event.usecase.EventsPreloadUseCase;
import app.event.usecase.FetchRemoteDataUseCase;
import app.event.usecase.FetchRemoteEventsUseCase;
import app.event.usecase.ObserveEventListUseCase;
import app.event.usecase.RefreshEventsUseCase;
import app.event.usecase.ScheduleEventsUseCase;
import app.listeners.MainViews;
import app.repository3.ApplicationRepository;
import app.session.AuthorizationRepositoryImpl;
import app.ui.listeners4.DashboardViewModel;
import appmodule.AppModule;

import com.quaderel.app.SephoraApplication;
import com.quaderel.app.menu.NavigationManager;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.event.admin.AdminPanelViewModel;
import com.quaderel.app.ui.global.authorize.AuthorizeActivity;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.data.database.RoomDB;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import connectivity.ConnectivityProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import header.HeaderInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import schedulers.SchedulersFacade;

import network.NetworkModule;
import notification.NotificationSender;
import state.PendingState;
import storage.StorageRepository;
import viewmodel.ViewModelFactory;

/**
 * The app's component, written in the shape Dagger generates: one Provider field a binding, the
 * dagger-android injector maps built from the *SubcomponentFactoryProvider classes, and one inner
 * *SubcomponentFactory with its injector a screen. Alpha serves MainActivity, Beta the
 * DashboardFragment and Gamma AuthorizeActivity; a screen plugs in here with its factory, its map entry and its view models.
 */
public final class AppComponent implements AndroidInjector<SephoraApplication> {
    private final Application application;
    private final AppModule appModule;
    private final NetworkModule networkModule;

    private Provider alphaSubcomponentFactoryProvider;
    private Provider betaSubcomponentFactoryProvider;
    private Provider gammaSubcomponentFactoryProvider;

    private Provider<PendingState> pendingStateProvider;
    private Provider<NotificationSender> notificationSenderProvider;
    private Provider<StorageRepository> storageRepositoryProvider;
    private Provider<MainViews> mainViewsProvider;
    private Provider<SideNavigationManager> sideNavigationManagerProvider;
    private Provider<NavigationManager> navigationManagerProvider;

    private Provider<SchedulersFacade> schedulersFacadeProvider;
    private Provider<AuthorizationRepository> authorizationRepositoryProvider;
    private Provider<Gson> gsonProvider;
    private Provider retrofitProvider;
    private Provider<MeetingApi> meetingApiProvider;
    private Provider applicationRepositoryProvider;
    private Provider roomDbProvider;
    private Provider commentDaoProvider;
    private Provider profileTagDaoProvider;
    private Provider channelDaoProvider;
    private Provider threadDaoProvider;
    private Provider userApiProvider;
    private Provider<EventsRepository> eventsRepositoryProvider;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<AdminPanelViewModel> adminPanelViewModelProvider;

    /**
     * The view models by class, as ViewModelFactory reads them.
     */
    private final MapBuilder<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders =
            MapBuilder.newMapBuilder(3);
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfViewModelProvidersProvider;
    private Provider viewModelFactoryProvider;

    private AppComponent(AppModule appModuleParam, NetworkModule networkModuleParam, Application applicationParam) {
        this.application = applicationParam;
        this.appModule = appModuleParam;
        this.networkModule = networkModuleParam;
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize() {
        this.alphaSubcomponentFactoryProvider = new AlphaSubcomponentFactoryProvider(this);
        this.betaSubcomponentFactoryProvider = new BetaSubcomponentFactoryProvider(this);
        this.gammaSubcomponentFactoryProvider = new GammaSubcomponentFactoryProvider(this);
        this.pendingStateProvider = DoubleCheck.provider(PendingState::new);
        this.notificationSenderProvider = DoubleCheck.provider(() -> new NotificationSender(
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)));
        this.storageRepositoryProvider = DoubleCheck.provider(() -> new StorageRepository(application));
        this.mainViewsProvider = () -> new MainViews(application);
        this.sideNavigationManagerProvider = SideNavigationManager::new;
        this.navigationManagerProvider = () -> new NavigationManager(
                mainViewsProvider.get(), sideNavigationManagerProvider.get(), storageRepositoryProvider.get());
        this.schedulersFacadeProvider = DoubleCheck.provider(SchedulersFacade::new);
        this.authorizationRepositoryProvider = DoubleCheck.provider(() -> new AuthorizationRepositoryImpl(application));
        // The same Gson as the serialization module's: special floating-point values and UTC dates.
        this.gsonProvider = DoubleCheck.provider(() -> new GsonBuilder().serializeSpecialFloatingPointValues()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create());
        this.retrofitProvider = DoubleCheck.provider(new AuthTokenRetrofitProvider(networkModule,
                authorizationRepositoryProvider, new TimeoutOkHttpClientBuilderProvider(networkModule), gsonProvider,
                HttpLoggingInterceptor::new, HeaderInterceptor::new,
                () -> new ErrorInterceptor(new ConnectivityProvider(application)),
                new InterceptorProvider(networkModule, 1)));
        this.meetingApiProvider = DoubleCheck.provider(() -> ((Retrofit) retrofitProvider.get()).create(MeetingApi.class));
        this.applicationRepositoryProvider = DoubleCheck.provider(new CoreServiceFactory(networkModule, meetingApiProvider, 3));
        // The app's Room database, one a process; the DAOs come from it.
        this.roomDbProvider = DoubleCheck.provider(() -> Room.databaseBuilder(application, RoomDB.class, "sephora.db").build());
        this.commentDaoProvider = () -> ((RoomDB) roomDbProvider.get()).commentDao();
        this.profileTagDaoProvider = () -> ((RoomDB) roomDbProvider.get()).profileTagDao();
        this.channelDaoProvider = () -> ((RoomDB) roomDbProvider.get()).channelDao();
        this.threadDaoProvider = () -> ((RoomDB) roomDbProvider.get()).threadDao();
        // RestApiManager serves the user API (ApiService) as well as ApplicationRepository.
        this.userApiProvider = applicationRepositoryProvider;
        // The events repository on the Room database: RoomDB with its event DAOs and the user API.
        this.eventsRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(new BaseEncoder(), roomDbProvider,
                commentDaoProvider, profileTagDaoProvider, channelDaoProvider, threadDaoProvider, userApiProvider, 0));
        this.dashboardViewModelProvider = () -> new DashboardViewModel(
                application,
                new RefreshEventsUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                new FetchRemoteDataUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                new ScheduleEventsUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new EventsPreloadUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                new FetchRemoteEventsUseCase(schedulersFacadeProvider.get(), (ApplicationRepository) applicationRepositoryProvider.get()),
                new ObserveEventListUseCase(schedulersFacadeProvider.get(), eventsRepositoryProvider.get()),
                authorizationRepositoryProvider.get(),
                storageRepositoryProvider.get());
        viewModelProviders.put(DashboardViewModel.class, (Provider) dashboardViewModelProvider);
        this.adminPanelViewModelProvider = AdminPanelViewModel::new;
        viewModelProviders.put(AdminPanelViewModel.class, (Provider) adminPanelViewModelProvider);
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = viewModelProviders.build();
        this.mapOfViewModelProvidersProvider = () -> viewModels;
        this.viewModelFactoryProvider = new SourceProviderFactory(mapOfViewModelProvidersProvider);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
                .put(MainActivity.class, (Provider<AndroidInjector.Factory<?>>) alphaSubcomponentFactoryProvider)
                .put(AuthorizeActivity.class, (Provider<AndroidInjector.Factory<?>>) gammaSubcomponentFactoryProvider)
                .put(DashboardFragment.class, (Provider<AndroidInjector.Factory<?>>) betaSubcomponentFactoryProvider)
                .build();
    }

    private <T> DispatchingAndroidInjector<T> getDispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(SephoraApplication arg0) {
        injectSephoraApplication(arg0);
    }

    private SephoraApplication injectSephoraApplication(SephoraApplication instance) {
        instance.activityInjector = this.<Activity>getDispatchingAndroidInjector();
        instance.fragmentInjector = this.<Fragment>getDispatchingAndroidInjector();
        instance.serviceInjector = this.<Service>getDispatchingAndroidInjector();
        instance.receiverInjector = this.<BroadcastReceiver>getDispatchingAndroidInjector();
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;
        private NetworkModule networkModule;
        private Application application;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new AppComponent(appModule, networkModule, application);
        }
    }

    /**
     * MainActivity's injector factory.
     */
    public final class AlphaSubcomponentFactory extends MainActivitySubcomponentBuilder {
        private MainActivity seedInstance;

        public AlphaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(MainActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<MainActivity> build() {
            Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
            return new AlphaSubcomponentImpl();
        }
    }

    private final class AlphaSubcomponentImpl implements AndroidInjector<MainActivity> {
        @Override
        public void inject(MainActivity arg0) {
            injectMainActivity(arg0);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            instance.pendingState = pendingStateProvider.get();
            instance.navigationManager = navigationManagerProvider.get();
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            instance.fragmentDispatchingAndroidInjector = AppComponent.this.<Fragment>getDispatchingAndroidInjector();
            instance.notificationHelper = notificationSenderProvider.get();
            return instance;
        }
    }

    /**
     * DashboardFragment's injector factory.
     */
    public final class BetaSubcomponentFactory extends DashboardFragmentSubcomponentBuilder {
        private DashboardFragment seedInstance;

        public BetaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(DashboardFragment arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<DashboardFragment> build() {
            Preconditions.checkBuilderRequirement(seedInstance, DashboardFragment.class);
            return new BetaSubcomponentImpl();
        }
    }

    private final class BetaSubcomponentImpl implements AndroidInjector<DashboardFragment> {
        @Override
        public void inject(DashboardFragment arg0) {
            injectDashboardFragment(arg0);
        }

        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            instance.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
            return instance;
        }
    }
    /**
     * AuthorizeActivity's injector factory.
     */
    public final class GammaSubcomponentFactory extends AndroidInjector.Builder<AuthorizeActivity> {
        private AuthorizeActivity seedInstance;

        public GammaSubcomponentFactory(Object unused) {
        }

        @Override
        public void seedInstance(AuthorizeActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjector<AuthorizeActivity> build() {
            Preconditions.checkBuilderRequirement(seedInstance, AuthorizeActivity.class);
            return new GammaSubcomponentImpl();
        }
    }

    private final class GammaSubcomponentImpl implements AndroidInjector<AuthorizeActivity> {
        @Override
        public void inject(AuthorizeActivity arg0) {
            injectAuthorizeActivity(arg0);
        }

        private AuthorizeActivity injectAuthorizeActivity(AuthorizeActivity instance) {
            instance.fragmentDispatchingAndroidInjector = AppComponent.this.<Fragment>getDispatchingAndroidInjector();
            return instance;
        }
    }
}
