package app.di2;

import com.quaderel.app.ui.global.authorize.LinkedInActivity;

/**
 * Builder for the AndroidInjector that injects LinkedInActivity's members.
 */
public abstract class LinkedInActivityInjector extends dagger.android.AndroidInjector.Builder<LinkedInActivity> {
}
