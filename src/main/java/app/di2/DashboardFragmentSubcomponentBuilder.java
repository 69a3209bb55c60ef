package app.di2;

import com.quaderel.app.ui.global.dashboard.DashboardFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android builder that yields the AndroidInjector for DashboardFragment.
 */
public abstract class DashboardFragmentSubcomponentBuilder extends AndroidInjector.Builder<DashboardFragment> {
}
