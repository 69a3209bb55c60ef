/*
 * Sets up app-wide state at start: onCreate gives the analytics holder its Firebase instance,
 * builds the Dagger graph and injects it into this object, which fills the four dispatching
 * injectors. Each injector getter below returns a field that only that injection fills, so none of
 * them may run before onCreate has finished; reading a lateinit field earlier throws.
 */
package com.quaderel.app

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import analytics.AppAnalytics
import app.di.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Builds the app component and hands its injectors to dagger-android: AndroidInjection and
 * AndroidSupportInjection ask the application for them.
 */
class SephoraApplication : Application(),
    HasActivityInjector,
    HasSupportFragmentInjector,
    HasServiceInjector,
    HasBroadcastReceiverInjector,
    Configuration.Provider {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>
    @Inject
    lateinit var receiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    /**
     * Holds the graph built in onCreate. getWorkManagerConfiguration reads it for the worker
     * factory, so WorkManager must not ask for its configuration before onCreate.
     */
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        AppAnalytics._firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        component = AppComponent.builder().application(this).build()
        // Must come after build, since inject needs the finished graph; it fills the @Inject
        // fields above.
        component.inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun serviceInjector(): AndroidInjector<Service> = serviceInjector

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> = receiverInjector

    /** WorkManager builds the app's workers (the joined event's pre-loading) with their use cases. */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(component.workerFactory()).build()
}
