/*
 * Declares a Dagger AndroidInjector.Builder for AvailabilityFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.availability.AvailabilityFragment;

public abstract class AvailabilityFragmentInjector extends dagger.android.AndroidInjector.Builder<AvailabilityFragment> {
}
