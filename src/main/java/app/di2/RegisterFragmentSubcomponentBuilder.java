/*
 * Abstract AndroidInjector.Builder typed to RegisterFragment, letting Dagger build that fragment's
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.register.RegisterFragment;

import dagger.android.AndroidInjector;

public abstract class RegisterFragmentSubcomponentBuilder extends AndroidInjector.Builder<RegisterFragment> {
}
