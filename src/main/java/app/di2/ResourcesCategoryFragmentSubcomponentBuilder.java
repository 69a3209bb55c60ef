/*
 * Abstract AndroidInjector.Builder bound to ResourcesCategoryFragment, from which Dagger creates
 * the fragment's injector.
 */
package app.di2;

import com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment;

import dagger.android.AndroidInjector;

public abstract class ResourcesCategoryFragmentSubcomponentBuilder extends AndroidInjector.Builder<ResourcesCategoryFragment> {
}
