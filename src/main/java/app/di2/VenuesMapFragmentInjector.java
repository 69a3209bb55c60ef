package app.di2;

import com.quaderel.app.ui.event.venues.map.VenuesMapFragment;

/**
 * Builder for the AndroidInjector that injects VenuesMapFragment's members.
 */
public abstract class VenuesMapFragmentInjector extends dagger.android.AndroidInjector.Builder<VenuesMapFragment> {
}
