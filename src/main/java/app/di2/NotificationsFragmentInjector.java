package app.di2;

import com.quaderel.app.ui.global.notifications.NotificationsFragment;

/**
 * Builder for the AndroidInjector that injects NotificationsFragment's members.
 */
public abstract class NotificationsFragmentInjector extends dagger.android.AndroidInjector.Builder<NotificationsFragment> {
}
