package app.di2;

import com.quaderel.app.ui.global.notifications.details.NotificationDetailsFragment;

/**
 * Builder for the AndroidInjector that injects NotificationDetailsFragment's members.
 */
public abstract class NotificationDetailsFragmentInjector extends dagger.android.AndroidInjector.Builder<NotificationDetailsFragment> {
}
