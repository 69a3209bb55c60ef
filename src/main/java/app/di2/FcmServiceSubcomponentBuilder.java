/*
 * Abstract AndroidInjector.Builder for FCMService, so Dagger can build its injector.
 */
package app.di2;

import com.quaderel.app.firebase.FCMService;

import dagger.android.AndroidInjector;

public abstract class FcmServiceSubcomponentBuilder extends AndroidInjector.Builder<FCMService> {
}
