package app.di2;

import com.quaderel.app.ui.global.authorize.login.LoginFragment;

/**
 * Builder for the AndroidInjector that injects LoginFragment's members.
 */
public abstract class LoginFragmentInjector extends dagger.android.AndroidInjector.Builder<LoginFragment> {
}
