package app.di2;

import com.quaderel.app.ui.event.admin.auth.AdminAuthorizationActivity;

/**
 * Builder for the AndroidInjector that injects AdminAuthorizationActivity's members.
 */
public abstract class AdminAuthorizationActivityInjector extends dagger.android.AndroidInjector.Builder<AdminAuthorizationActivity> {
}
