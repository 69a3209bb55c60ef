package app.di2;

import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment;

/**
 * Builder for the AndroidInjector that injects PrivaRioOnBoardingDialogFragment's members.
 */
public abstract class PrivaRioOnBoardingDialogFragmentInjector extends dagger.android.AndroidInjector.Builder<PrivaRioOnBoardingDialogFragment> {
}
