package app.di2;

import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment;

/**
 * Builder for the AndroidInjector that injects InteractiveMapFragment's members.
 */
public abstract class InteractiveMapFragmentInjector extends dagger.android.AndroidInjector.Builder<InteractiveMapFragment> {
}
