package app.di2;

import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment;

/**
 * Builder for the AndroidInjector that injects VenueDetailsDialogFragment's members.
 */
public abstract class VenueDetailsDialogFragmentInjector extends dagger.android.AndroidInjector.Builder<VenueDetailsDialogFragment> {
}
