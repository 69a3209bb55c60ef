package app.di2;

import com.quaderel.app.ui.event.venues.VenuesCategoriesFragment;

/**
 * Builder for the AndroidInjector that injects VenuesCategoriesFragment's members.
 */
public abstract class VenuesCategoriesFragmentInjector extends dagger.android.AndroidInjector.Builder<VenuesCategoriesFragment> {
}
