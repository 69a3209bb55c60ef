package app.di2;

import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

/**
 * Builder for the AndroidInjector that injects JoinEventActivity's members.
 */
public abstract class JoinEventActivityInjector extends dagger.android.AndroidInjector.Builder<JoinEventActivity> {
}
