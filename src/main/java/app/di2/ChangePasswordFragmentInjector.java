package app.di2;

import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;

/**
 * Builder for the AndroidInjector that injects ChangePasswordFragment's members.
 */
public abstract class ChangePasswordFragmentInjector extends dagger.android.AndroidInjector.Builder<ChangePasswordFragment> {
}
