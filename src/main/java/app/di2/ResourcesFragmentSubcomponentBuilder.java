/*
 * Abstract AndroidInjector.Builder typed to ResourcesFragment, letting Dagger build that
 * fragment's injector.
 */
package app.di2;

import com.quaderel.app.ui.event.resources.ResourcesFragment;

import dagger.android.AndroidInjector;

public abstract class ResourcesFragmentSubcomponentBuilder extends AndroidInjector.Builder<ResourcesFragment> {
}
