/*
 * Declares a Dagger AndroidInjector.Builder for GamificationTimerFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment;

public abstract class GamificationTimerFragmentInjector extends dagger.android.AndroidInjector.Builder<GamificationTimerFragment> {
}
