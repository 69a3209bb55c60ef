package app.di2;

import com.quaderel.app.ui.global.authorize.AuthorizeActivity;

/**
 * Builder for the AndroidInjector that injects AuthorizeActivity's members.
 */
public abstract class AuthorizeActivityInjector extends dagger.android.AndroidInjector.Builder<AuthorizeActivity> {
}
