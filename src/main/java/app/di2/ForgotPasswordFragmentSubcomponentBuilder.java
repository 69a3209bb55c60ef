/*
 * Abstract AndroidInjector.Builder typed to ForgotPasswordFragment, from which Dagger builds that
 * fragment's injector.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public abstract class ForgotPasswordFragmentSubcomponentBuilder extends AndroidInjector.Builder<ForgotPasswordFragment> {
}
