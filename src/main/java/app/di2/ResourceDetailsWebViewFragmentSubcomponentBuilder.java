/*
 * Abstract AndroidInjector.Builder for ResourceDetailsWebViewFragment, through which Dagger builds
 * the injector for that fragment.
 */
package app.di2;

import com.quaderel.app.ui.event.resources.detail.ResourceDetailsWebViewFragment;

import dagger.android.AndroidInjector;

public abstract class ResourceDetailsWebViewFragmentSubcomponentBuilder extends AndroidInjector.Builder<ResourceDetailsWebViewFragment> {
}
