/*
 * Abstract AndroidInjector.Builder fixed to GamificationFragment, letting Dagger create that
 * fragment's injector.
 */
package app.di2;

import com.quaderel.app.ui.event.gamification.GamificationFragment;

import dagger.android.AndroidInjector;

public abstract class GamificationFragmentSubcomponentBuilder extends AndroidInjector.Builder<GamificationFragment> {
}
