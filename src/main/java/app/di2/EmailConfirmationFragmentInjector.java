package app.di2;

import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;

/**
 * Builder for the AndroidInjector that injects EmailConfirmationFragment's members.
 */
public abstract class EmailConfirmationFragmentInjector extends dagger.android.AndroidInjector.Builder<EmailConfirmationFragment> {
}
