package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.di.factories.SourceProviderFactory;
import app.di2.DashboardFragmentSubcomponentBuilder;
import app.di2.MainActivitySubcomponentBuilder;
import app.listeners.MainViews;
import appmodule.AppModule;

import com.quaderel.app.SephoraApplication;
import com.quaderel.app.menu.NavigationManager;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.main.MainActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import network.NetworkModule;
import notification.NotificationSender;
import state.PendingState;
import storage.StorageRepository;
import viewmodel.ViewModelFactory;

/**
 * The app's component, written in the shape Dagger generates: one Provider field a binding, the
 * dagger-android injector maps built from the *SubcomponentFactoryProvider classes, and one inner
 * *SubcomponentFactory with its injector a screen. Alpha serves MainActivity and Beta the
 * DashboardFragment; a screen plugs in here with its factory, its map entry and its view models.
 */
public final class AppComponent implements AndroidInjector<SephoraApplication> {
    private final Application application;
    private final AppModule appModule;
    private final NetworkModule networkModule;

    private Provider alphaSubcomponentFactoryProvider;
    private Provider betaSubcomponentFactoryProvider;

    private Provider<PendingState> pendingStateProvider;
    private Provider<NotificationSender> notificationSenderProvider;
    private Provider<StorageRepository> storageRepositoryProvider;
    private Provider<MainViews> mainViewsProvider;
    private Provider<SideNavigationManager> sideNavigationManagerProvider;
    private Provider<NavigationManager> navigationManagerProvider;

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
        this.pendingStateProvider = DoubleCheck.provider(PendingState::new);
        this.notificationSenderProvider = DoubleCheck.provider(() -> new NotificationSender(
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)));
        this.storageRepositoryProvider = DoubleCheck.provider(() -> new StorageRepository(application));
        this.mainViewsProvider = () -> new MainViews(application);
        this.sideNavigationManagerProvider = SideNavigationManager::new;
        this.navigationManagerProvider = () -> new NavigationManager(
                mainViewsProvider.get(), sideNavigationManagerProvider.get(), storageRepositoryProvider.get());
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = viewModelProviders.build();
        this.mapOfViewModelProvidersProvider = () -> viewModels;
        this.viewModelFactoryProvider = new SourceProviderFactory(mapOfViewModelProvidersProvider);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
                .put(MainActivity.class, (Provider<AndroidInjector.Factory<?>>) alphaSubcomponentFactoryProvider)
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
}
