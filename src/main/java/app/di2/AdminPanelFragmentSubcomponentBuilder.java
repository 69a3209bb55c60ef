/*
 * Abstract AndroidInjector.Builder for AdminPanelFragment, from which Dagger creates that
 * fragment's injector.
 */
package app.di2;

import com.quaderel.app.ui.event.admin.AdminPanelFragment;

import dagger.android.AndroidInjector;

public abstract class AdminPanelFragmentSubcomponentBuilder extends AndroidInjector.Builder<AdminPanelFragment> {
}
