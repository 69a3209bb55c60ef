package app.di2;

import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;

/**
 * Builder for the AndroidInjector that injects ExhibitorDetailsFragment's members.
 */
public abstract class ExhibitorDetailsFragmentInjector extends dagger.android.AndroidInjector.Builder<ExhibitorDetailsFragment> {
}
