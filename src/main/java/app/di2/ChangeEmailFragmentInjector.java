package app.di2;

import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;

/**
 * Builder for the AndroidInjector that injects ChangeEmailFragment's members.
 */
public abstract class ChangeEmailFragmentInjector extends dagger.android.AndroidInjector.Builder<ChangeEmailFragment> {
}
