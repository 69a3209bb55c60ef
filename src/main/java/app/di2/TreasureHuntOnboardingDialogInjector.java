package app.di2;

import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog;

/**
 * Builder for the AndroidInjector that injects TreasureHuntOnboardingDialog's members.
 */
public abstract class TreasureHuntOnboardingDialogInjector extends dagger.android.AndroidInjector.Builder<TreasureHuntOnboardingDialog> {
}
