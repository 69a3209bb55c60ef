package app.di2;

import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog;

/**
 * Builder for the AndroidInjector that injects TreasureHuntPrizesDialog's members.
 */
public abstract class TreasureHuntPrizesDialogInjector extends dagger.android.AndroidInjector.Builder<TreasureHuntPrizesDialog> {
}
